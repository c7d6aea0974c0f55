/*
 * Mode 0 opens a common dialog that CommonDialogCallback sets up in mode 0. Any other mode reads
 * the value as a checked flag and unchecks the first, second and third options.
 */
package dialog2

class DialogClickCallback(
    private val owner: SceneUnlockDialog,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> owner.requireActivity().showCommonDialog(CommonDialogCallback(owner, 0))
            // Once this option is checked, the other options are unchecked
            else -> if (value as Boolean) {
                owner.binding.firstOption.uncheck()
                owner.binding.secondOption.uncheck()
                owner.binding.thirdOption.uncheck()
            }
        }
    }
}

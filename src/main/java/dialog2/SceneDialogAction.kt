package dialog2

/**
 * Kind 0 handles the save click; any other kind is an expand-change listener that needs a Boolean
 * value.
 */
class SceneDialogAction(private val dialog: SceneDialog, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                dialog.requireActivity().showCommonDialog(SceneDialogCallback(dialog, 0))
            }
            else -> {
                if (value as Boolean) {
                    dialog.binding.scene1Layout.collapse()
                    dialog.binding.scene2Layout.collapse()
                    dialog.binding.scene3Layout.collapse()
                }
            }
        }

    }
}

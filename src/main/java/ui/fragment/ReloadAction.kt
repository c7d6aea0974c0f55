/*
 * When invoked, calls updateNextEnabled on the given Step5Fragment.
 */
package ui.fragment

private class ReloadAction(private val target: Step5Fragment) : Function0<Unit> {
    override fun invoke() {
        target.updateNextEnabled()
    }
}

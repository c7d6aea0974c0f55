/*
 * A no-argument callback that asks the owner's pagingAdapter to refresh.
 */
package ui.fragment

class RefreshMessagesAction(private val owner: SingleChatFragment) : () -> Unit {
    override fun invoke() {
        owner.pagingAdapter.refresh()
    }
}

/*
 * Wires a refresh action that reloads the holder fragment's card adapter.
 */
package ui.fragment

class ChatMomentCardsRefreshAction(private val holder: ChatMomentCardsFragment) : () -> Unit {
    override fun invoke() {
        holder.adapter.refresh()
    }

}

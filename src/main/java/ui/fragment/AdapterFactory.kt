/*
 * Builds a fresh GroupPagingSource on every call, serving as a zero-argument factory function.
 */
package ui.fragment

class AdapterFactory : () -> GroupCardsFragment.GroupPagingSource {
    override fun invoke(): GroupCardsFragment.GroupPagingSource {
        return GroupCardsFragment.GroupPagingSource()
    }
}

/*
 * Reloads recommendations for MainFragment, showing a loading state first and then either the
 * empty state or the content.
 */
package ui.fragment

internal class MainRefreshJob
 (private val fragment: MainFragment) {

    suspend fun run() {
        fragment.binding.loadLayout.showLoadingState()
        val list = fragment.mainViewModel.getRecommend()
        // The list is submitted before the state is chosen, so an empty result also clears the
        // adapter.
        fragment.roleAdapter.submitList2(list)
        if (list.isEmpty()) {
            fragment.binding.loadLayout.showEmptyState()
        } else {
            fragment.binding.loadLayout.showContent()
        }
    }
}

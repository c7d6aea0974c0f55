/*
 * Loads the hot list from the find screen's view model and submits it to its adapter.
 */
package app.ui.callbacks

import com.dalvinor.dolly.ui.activity.FindActivity

internal class FindInitDataCoroutine(private val activity: FindActivity) {
    suspend operator fun invoke() {
        with(activity) {
            hotAdapter.submitList2(viewModel.loadHotList())
        }
    }
}

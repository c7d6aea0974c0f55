/*
 * Records the chosen model's content and priority as a pair in viewModel.errorInfo, which
 * generate() sends as the style entry; the position is ignored.
 */
package app.ui.callback

import com.dalvinor.dolly.model.GeneratedModel
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity

internal class SetModelHandler(
    private val activity: GenerateActivity,
) : (GeneratedModel, Int) -> Unit {

    override fun invoke(item: GeneratedModel, position: Int) {
        activity.viewModel.errorInfo = Pair(item.content, item.priority)
    }
}

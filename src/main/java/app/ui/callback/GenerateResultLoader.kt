package app.ui.callback

import android.annotation.SuppressLint
import app.chat.CustomerManager
import app.viewmodel.GenerateRandomOptionsLambda
import com.dalvinor.dolly.model.GeneratedDetail
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity

/**
 * The "AI writer": asks the server for random keywords under the current NSFW setting and selects
 * them in the keyword list.
 */
class GenerateResultLoader(private val activity: GenerateActivity) {

    @SuppressLint("NotifyDataSetChanged")
    suspend operator fun invoke() {
        // NSFW counts only when the radio is on and the customer can use the feature, as in generate.
        val nsfw = if (activity.binding.nsfwOn.isChecked && CustomerManager.canUseFeature()) 1 else 0
        val details = GenerateRandomOptionsLambda(nsfw).invoke().filterIsInstance<GeneratedDetail>()
        // Each detail carries its code and the picked values; the adapter applies them when it binds
        // the row of that code.
        with(activity.detailAdapter) {
            allDetails.clear()
            allDetails.addAll(details)
            notifyDataSetChanged()
        }
    }
}

/*
 * Stores one keyword group's chosen values in the activity's selections map under the group's
 * code, replacing any earlier list for that code.
 */
package app.ui.callback

import com.dalvinor.dolly.model.ParameterValue
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity

internal class KeywordStoreAction(
    private val activity: GenerateActivity,

    ) : (String, List<ParameterValue>) -> Unit {

    override fun invoke(code: String, list: List<ParameterValue>) {
        activity.selections[code]=list
    }
}

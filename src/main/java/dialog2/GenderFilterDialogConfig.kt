/*
 * Fills a CommonDialog that confirms a gender filter choice. The subtitle names the selected
 * gender, and the negative callback saves the choice. Saving sends it to the server, signals
 * placardOut, updates the cached customer and then dismisses.
 */
package dialog2

import androidx.lifecycle.lifecycleScope
import app.api.BotApiClient
import app.base.launchLoading
import app.store.AppStore
import com.dolly.ai.R

class GenderFilterDialogConfig(private val dialog: GenderFilterDialog) : (CommonDialog) -> Unit {
    override fun invoke(c: CommonDialog) {
        // Codes map as 2 female, 1 male and 0 other, and any other value shows the "all" string.
        val gender = when (dialog.selectedGender) {
            2 -> {
                dialog.getString(R.string.female)
            }

            1 -> {
                dialog.getString(R.string.male)
            }

            0 -> {
                dialog.getString(R.string.other)
            }

            else -> {
                dialog.getString(R.string.all)
            }
        }
        c.subtitle = dialog.getString(R.string.filter_gender_type, gender)
        c.title = dialog.getString(R.string.cancel)
        c.message = dialog.getString(R.string.confirm)
        c.onNegative = {
            dialog.viewLifecycleOwner.lifecycleScope.launchLoading {
                BotApiClient.api.setUserSub(
                    mapOf("gender_filter" to dialog.selectedGender)
                )
                // tryEmit does not suspend.
                AppStore.placardOut.tryEmit(Unit)
                // The local copy is only touched when a customer is cached, then assigned back to
                // AppStore.customer.
                AppStore.customer?.let {
                    it.genderFilter = dialog.selectedGender
                    AppStore.customer = it
                }
                dialog.dismissAllowingStateLoss()
            }
        }
    }
}

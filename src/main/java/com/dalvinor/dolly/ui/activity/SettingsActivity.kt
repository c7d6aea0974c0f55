/*
 * Builds the account settings screen by wiring each row's click in initViews to a dialog, another
 * activity or a stored preference. Customer data comes from CustomerManager: the user id is read
 * once at setup, the email on each change-password tap. The GIF toggle keeps the view's selected
 * state and AppStore.loadGif in step, then signals AppStore.placardIn.
 */
package com.dalvinor.dolly.ui.activity

import android.os.Bundle
import com.dalvinor.dolly.databinding.ActivitySettingsBinding
import app.base.BaseActivity
import app.chat.CustomerManager
import app.dolly.util.DollyUtils
import app.store.AppStore
import app.ui.callbacks.DeleteAccountDialogBuilder
import dialog2.EmailDialog
import dialog2.GenderFilterDialog
import coil.Coil
import app.ext.bindClick
import app.ext.fitStatusBar
import com.dolly.ai.R
import dialog2.showCommonDialog
import app.base.startActivity

class SettingsActivity : BaseActivity<ActivitySettingsBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()
        binding.icBack.bindClick {
            goBack()
        }
        binding.email.bindClick {
            EmailDialog().showSafely(supportFragmentManager)
        }
        // With no current customer or id this shows an empty string, and the copy handler below
        // copies the displayed text rather than the customer's id.
        binding.userId.text = CustomerManager.getCustomer()?.id?.toString() ?: ""
        binding.version.text = "3.2.5"
        binding.userId.bindClick {
            with(DollyUtils) { binding.userId.text.toString().copyWithToast() }
        }

        binding.changePassword.bindClick {
            val email = CustomerManager.getCustomer()?.email
            // A null customer also gives a null email, so signed-out users get the toast instead
            // of the password screen.
            if (email.isNullOrEmpty()) {
                showToast(getString(R.string.bind_email_first))
            } else {
                this.startActivity<PasswordActivity>()
            }
        }
        binding.delete.bindClick {
            showCommonDialog(DeleteAccountDialogBuilder(this))
        }
        binding.logOut.bindClick {
            showCommonDialog {
                title = getString(R.string.cancel)
                subtitle = getString(R.string.body_log_out)
                message = getString(R.string.confirm)
                // Logout runs in the negative callback, and finishAffinity then closes this
                // activity and those beneath it in the task.
                onNegative = {
                    CustomerManager.logout()
                    finishAffinity()
                }
            }
        }

        binding.gif.apply {
            // On open the selected state mirrors the stored flag, and each tap flips both.
            this.isSelected = AppStore.loadGif
            this.bindClick {
                this.isSelected = !this.isSelected
                // The app's image loader is dropped before loadGif is written, so the next one is
                // built with the new GIF setting.
                Coil.reset()
                AppStore.loadGif = this.isSelected
                // The signal is sent only after the new value is stored.
                AppStore.placardIn.tryEmit(Unit)
            }
        }
        binding.filter.bindClick {
            GenderFilterDialog().show(supportFragmentManager, "Filter")
        }

        // Both link rows pass the page title and address under the keys title and url.
        binding.privacy.bindClick {
            this.startActivity<LinkActivity>(
                "title" to getString(R.string.privacy),
                "url" to "https://www.product-site.example/privacy-policy.html"
            )
        }
        binding.terms.bindClick {
            this.startActivity<LinkActivity>(
                "title" to getString(R.string.terms_of_service),
                "url" to "https://www.product-site.example/user-policy.html"
            )
        }
        binding.info.bindClick {
            this.startActivity<ModifyInfoActivity>("edit" to true)
        }
    }
}

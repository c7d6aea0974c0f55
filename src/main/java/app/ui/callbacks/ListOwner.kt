package app.ui.callbacks

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import com.dalvinor.dolly.model.GeneratedModel
import com.dalvinor.dolly.model.Task
import com.dalvinor.dolly.ui.activity.InviteActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dalvinor.dolly.ui.activity.TasksActivity
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dolly.ai.R
import common.SettingsUtils
import dialog2.DailyBonusDialog
import dialog2.RateDialog
import dialog2.RechargeDialog
import dialog2.ReferralDialog
import kotlin.jvm.internal.Lambda
import app.chat.CustomerManager
import app.dolly.util.DollyUtils.shareText
import kotlinx.coroutines.launch

// kind 0: task item click, kind 1: generated model click, otherwise: list action
class ListOwner(val host: Any, val kind: Int) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * The kind fixed at construction decides how both arguments and host are cast, so a mismatched
     * pairing fails with ClassCastException.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val task = first as Task
                // Unknown task actions fall through with no effect.
                when (task.type) {
                    "enter_code" -> {
                        val activity = host as TasksActivity
                        ReferralDialog().also {
                            it.onSuccess = { ActionFunction(activity, 1)() }
                        }.showSafely(activity.supportFragmentManager)
                    }

                    "evaluation" -> {
                        val activity = host as TasksActivity
                        // The listener is registered before the dialog is shown so the
                        // "evaluation" result is not missed, and it is bound to the activity's
                        // lifecycle.
                        activity.supportFragmentManager.setFragmentResultListener("evaluation", activity) { _, bundle ->
                            activity.lifecycleScope.launch { RatePointCoroutine(activity, bundle.getInt("rate")).run() }
                        }
                        val dialog = RateDialog()
                        dialog.showSafely(activity.supportFragmentManager)
                    }

                    "share" -> {
                        val activity = host as TasksActivity
                        val shareData = CustomerManager.shareData
                        // When share data is already cached, the text is shared at once; otherwise
                        // it is fetched first.
                        if (shareData != null) {
                            shareText(shareData.shareContent)
                            launchLoading(activity.lifecycleScope) { SharePointCoroutine(activity).run() }
                        } else {
                            launchLoading(activity.lifecycleScope) { activity.shareTasks() }
                        }
                    }

                    "ad_normal" -> {
                        val activity = host as TasksActivity
                        RechargeDialog().showSafely(activity.supportFragmentManager)
                    }

                    "ad_chat_page" -> {
                        val activity = host as TasksActivity
                        val intent = Intent(activity, MainActivity::class.java)
                        // MainActivity receives page 2 through its extras.
                        intent.putExtras(bundleOf("page" to 2))
                        activity.startActivity(intent)
                    }

                    "ad_buy_page" -> {
                        val activity = host as TasksActivity
                        val intent = Intent(activity, RechargeActivity::class.java)
                        intent.putExtras(bundleOf())
                        activity.startActivity(intent)
                    }

                    "sign_in" -> DailyBonusDialog().showSafely((host as TasksActivity).supportFragmentManager)
                    "invite" -> {
                        val activity = host as TasksActivity
                        val invite = CustomerManager.shareData
                        val code = invite?.inviteCode
                        // Null share data triggers a fetch, but data that is present with an empty
                        // code only shows a failure toast and is not fetched again.
                        if (code.isNullOrEmpty()) {
                            if (invite == null) {
                                launchLoading(activity.lifecycleScope) { HandleInviteCoroutine(activity)() }
                            } else {
                                activity.showToast(activity.getString(R.string.invite_code_failure))
                            }
                        } else {
                            val intent = Intent(activity, InviteActivity::class.java)
                            intent.putExtras(bundleOf())
                            activity.startActivity(intent)
                        }
                    }
                }
            }

            1 -> {
                val selectedModel = first as GeneratedModel
                val activity = host as GenerateActivity
                activity.viewModel.selectedModel = selectedModel.content
                val adapter = activity.subModelAdapter
                val newData = selectedModel.styleVariations
                adapter.submitList2(newData)
                // Each model click resets the selection to the first variation.
                adapter.selectedPosition = 0
                // An empty variation list leaves the previous errorInfo in place.
                if (newData.isNotEmpty()) {
                    activity.viewModel.errorInfo = Pair(newData[0].content, newData[0].priority)
                }
            }

            else -> {
                // The cast is to Int? so a null second argument passes through.
                val type = second as Int?
                SettingsUtils.execute(androidx.browser.trusted.f_2(12, type, host as List<*>))
            }
        }
    }
}

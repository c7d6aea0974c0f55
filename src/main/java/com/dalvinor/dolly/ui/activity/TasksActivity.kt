/*
 * Lists tasks in a TaskAdapter and turns a tap into the action for that task's type string: a
 * dialog, another screen or a reward coroutine. loadTasks pairs TasksInitDataCoroutine with
 * TasksCompletionHandler, and both get the same refresh flag. Two AdFreeHelper flows keep the
 * button text and the ad-chat state of the list current. Each resume reloads the list quietly
 * after a short delay.
 */
package com.dalvinor.dolly.ui.activity

import app.ui.adapter.TaskAdapter
import com.dalvinor.dolly.model.Task
import app.ads.AdFreeHelper
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import android.content.Intent
import androidx.core.os.bundleOf
import app.base.launchLoading
import app.chat.CustomerManager
import app.dolly.util.DollyUtils.shareText
import app.ui.callbacks.HandleInviteCoroutine
import app.ui.callbacks.RatePointCoroutine
import app.ui.callbacks.SharePointCoroutine
import app.ui.callbacks.shareTasks
import dialog2.DailyBonusDialog
import dialog2.RateDialog
import dialog2.RechargeDialog
import dialog2.ReferralDialog
import app.ui.callbacks.TasksCompletionHandler
import app.ui.callbacks.TasksInitDataCoroutine
import com.dalvinor.dolly.databinding.ActivityTasksBinding
import com.dolly.ai.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ext.onClick
import app.ext.fitStatusBar
import kotlin.math.max

class TasksActivity : BaseActivity<ActivityTasksBinding>() {

    val adapter by lazy {
        TaskAdapter()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()
        binding.icBack.onClick {
            goBack()
        }
        binding.list.adapter = adapter
        // Only this first load passes true and shows progress. Reloads from onResume and after a
        // referral pass false.
        loadTasks(true)
        adapter.itemListener = { task, _ -> onTaskClick(task) }
        lifecycleScope.launch {
            AdFreeHelper.timerText.collect {
                adapter.updateButtonText(it)
            }
        }
        lifecycleScope.launch {
            AdFreeHelper.timerFlag.collect {adChatEnabled ->
                adapter.adChatEnabled = adChatEnabled
                // If there is no "ad_chat_page" row, indexOfFirst gives -1 and max turns it into
                // 0, so row 0 is redrawn instead. The cast assumes every item is a Task.
                val adChatPage = adapter.items.indexOfFirst {
                    (it as Task).type == "ad_chat_page"
                }
                adapter.notifyItemChanged(max(adChatPage, 0))
                // When the flag turns true, the button text becomes the "get" string in place of
                // the last timer text.
                if (adChatEnabled) {
                    adapter.updateButtonText(getString(R.string.get))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // lifecycleScope is only cancelled on destroy, so the state is checked again after the
            // 500 ms wait. If the user has left the screen by then, nothing reloads.
            delay(500)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                loadTasks(false)
            }
        }
    }

    fun loadTasks(showProgress: Boolean) {
        lifecycleScope.launch {
            TasksInitDataCoroutine(
                refresh = showProgress,
                activity = this@TasksActivity
            )()
        }.invokeOnCompletion(
            TasksCompletionHandler(
                refresh = showProgress,
                activity = this@TasksActivity
            )
        )
    }

    private fun onTaskClick(task: Task) {
        // The when has no else branch, so an unknown task type does nothing.
        when (task.type) {
            "enter_code" -> {
                val activity = this
                ReferralDialog().also {
                    it.onSuccess = { activity.loadTasks(false) }
                }.showSafely(activity.supportFragmentManager)
            }

            "evaluation" -> {
                val activity = this
                // The listener is registered before the dialog is shown so the dialog's
                // "evaluation" result reaches it. A missing "rate" key reads as 0.
                activity.supportFragmentManager.setFragmentResultListener("evaluation", activity) { _, bundle ->
                    activity.lifecycleScope.launch { RatePointCoroutine(activity, bundle.getInt("rate")).run() }
                }
                val dialog = RateDialog()
                dialog.showSafely(activity.supportFragmentManager)
            }

            "share" -> {
                val activity = this
                val shareData = CustomerManager.shareData
                // With share data already present, the text is shared at once and the reward runs
                // under a loading state. Without it, shareTasks runs instead.
                if (shareData != null) {
                    shareText(shareData.shareContent)
                    launchLoading(activity.lifecycleScope) { SharePointCoroutine(activity).run() }
                } else {
                    launchLoading(activity.lifecycleScope) { activity.shareTasks() }
                }
            }

            "ad_normal" -> {
                val activity = this
                RechargeDialog().showSafely(activity.supportFragmentManager)
            }

            "ad_chat_page" -> {
                val activity = this
                val intent = Intent(activity, MainActivity::class.java)
                // MainActivity gets page 2 as an extra.
                intent.putExtras(bundleOf("page" to 2))
                activity.startActivity(intent)
            }

            "ad_buy_page" -> {
                val activity = this
                val intent = Intent(activity, RechargeActivity::class.java)
                intent.putExtras(bundleOf())
                activity.startActivity(intent)
            }

            "sign_in" -> DailyBonusDialog().showSafely(supportFragmentManager)
            "invite" -> {
                val activity = this
                val invite = CustomerManager.shareData
                val code = invite?.inviteCode
                // There are three outcomes: no share data starts HandleInviteCoroutine, share data
                // with an empty code shows a toast, and a code opens InviteActivity.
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
}

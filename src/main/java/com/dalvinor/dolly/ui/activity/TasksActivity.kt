package com.dalvinor.dolly.ui.activity

import app.ui.adapter.TaskAdapter
import com.dalvinor.dolly.model.Task
import app.ads.AdFreeHelper
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.ui.callbacks.ListOwner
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
        // The first load shows progress. Reloads from onResume pass false and load silently.
        loadTasks(true)
        adapter.itemListener = ListOwner(this, 0)
        lifecycleScope.launch {
            AdFreeHelper.timerText.collect {
                adapter.updateButtonText(it)
            }
        }
        lifecycleScope.launch {
            AdFreeHelper.timerFlag.collect {adChatEnabled ->
                adapter.adChatEnabled = adChatEnabled
                // indexOfFirst gives -1 when no item has this type, and max() clamps that to
                // position 0.
                val adChatPage = adapter.items.indexOfFirst {
                    (it as Task).type == "ad_chat_page"
                }
                adapter.notifyItemChanged(max(adChatPage, 0))
                // While the flag is on, the button shows the get label in place of the timer text.
                if (adChatEnabled) {
                    adapter.updateButtonText(getString(R.string.get))
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            delay(500)
            // The 500 ms wait is followed by a recheck of the state, so a screen that was paused
            // quickly skips the reload.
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
}

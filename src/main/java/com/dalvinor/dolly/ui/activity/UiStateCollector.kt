/*
 * Turns each MomentAction from the activity's view model into UI work on CharactersActivity. It
 * opens the scene dialog, opens the moment-selection or moment-posting fragment, updates the
 * moment badge and animation, and shows loaded moments. It shares loadedTasks and isLoadingMoments
 * with ImageTaskCollector, so a task's images are shown at most once through either path.
 */
package com.dalvinor.dolly.ui.activity

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ui.callbacks.MomentingFragment
import app.ui.callbacks.ShowMomentsCoroutine
import com.dolly.ai.R
import dialog2.SceneDialog
import ui.fragment.MomentCheckFragment
import app.model.MomentAction
import app.model.ReceivedTextMessage
import app.model.SendTextMessage

class UiStateCollector(private val activity: CharactersActivity) {
    suspend fun invoke(state: MomentAction) {
        with(activity) {
            when (state) {
                // The scene dialog opens only when more than one scene exists.
                MomentAction.Reset -> if (viewModel.chatState.scenes.size > 1) {
                    SceneDialog().apply {
                        arguments = bundleOf(
                            "id" to this@with.viewModel.botId,
                            "isGroup" to this@with.viewModel.isGroup
                        )
                    }.show(supportFragmentManager, "ScenesDialog")
                }

                MomentAction.SelectMoment -> {
                    // The selection is rebuilt from received and sent text messages only,
                    // replacing any earlier selection.
                    viewModel.selectedMessages.clear()
                    viewModel.selectedMessages.addAll(messageAdapter.items.filter {
                        it is ReceivedTextMessage || it is SendTextMessage
                    })
                    // Only the first four messages start out checked
                    viewModel.selectedMessages.forEachIndexed { index, message ->
                        message.isSelected = index < 4
                    }
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                        // Replacing android.R.id.content lays the fragment over the whole
                        // activity; commitAllowingStateLoss lets the change go through even after
                        // state was saved.
                        replace(android.R.id.content, MomentCheckFragment().apply {
                            arguments = bundleOf(
                                "uid" to this@with.viewModel.botId,
                                "isGroup" to this@with.viewModel.isGroup
                            )
                        }, "MomentCheckFragment")
                        commitAllowingStateLoss()
                    }
                }

                is MomentAction.MessagesUpdate -> {
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_top)
                        replace(android.R.id.content, MomentingFragment().apply {
                            arguments = bundleOf(
                                "taskId" to state.index,
                                "uid" to this@with.viewModel.botId,
                                "isGroup" to this@with.viewModel.isGroup,
                                "moments" to ArrayList(state.messages)
                            )
                        }, "MomentingFragment")
                        commitAllowingStateLoss()
                    }
                }

                is MomentAction.ItemIndexUpdate -> {
                    binding.momentCount.run {
                        // For example, an index of 0 or below hides the badge, 42 shows "42", and
                        // 150 shows "99+".
                        visibility = if (state.index <= 0) View.GONE else View.VISIBLE
                        text = if (state.index > 99) "99+" else state.index.toString()
                    }
                    // Only exactly zero stops the animation; a negative index hides the badge but
                    // leaves the animation as it was.
                    if (state.index == 0) {
                        binding.momentAnimation.run {
                            visibility = View.GONE
                            // The animation is rewound to its start before it is cancelled.
                            animator.currentPlayTime = 0
                            animator.cancel()
                        }
                    }
                }

                is MomentAction.MomentImagesLoaded -> {
                    if (viewModel.isLoadingMoments) return
                    val tasks = state.images
                    // The first image's taskId names the task; an empty list gives -1 and nothing
                    // is shown.
                    val taskId = tasks.firstOrNull()?.taskId ?: -1
                    if (taskId == -1) return

                    // The task is claimed in loadedTasks before launching, so a later event for
                    // the same task is ignored.
                    if (!viewModel.loadedTasks[taskId, false]) {
                        viewModel.loadedTasks.put(taskId, true)
                        lifecycleScope.launchWhenResumed { ShowMomentsCoroutine(this@with, tasks).run() }
                    }
                }

                is MomentAction.BooleanFlagUpdate -> {
                    binding.momentAnimation.run {
                        visibility = if (!state.flag) View.GONE else View.VISIBLE
                        // A true flag shows and starts the animation; false hides it and rewinds
                        // it.
                        if (state.flag) animator.start()
                        else {
                            animator.currentPlayTime = 0
                            animator.cancel()
                        }
                    }
                }

                is MomentAction.MomentsLoaded -> lifecycleScope.launchWhenResumed { ShowMomentsCoroutine(this@with, state.moments).run() }

            }
        }
    }
}

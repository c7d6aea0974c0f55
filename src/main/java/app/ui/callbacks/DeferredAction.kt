/*
 * Wraps one of four deferred UI actions as a no-argument function. The action is chosen by
 * selector, and target is cast to the matching screen type. Selector 0 expects a
 * MomentingFragment, 1 a GenerateActivity, 2 a CreateGroupActivity, and any other value a
 * SceneDialog. A mismatched target throws ClassCastException only when the function is invoked.
 */
package app.ui.callbacks

import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.ui.callback.GenerateResultLoader
import com.dalvinor.dolly.ui.activity.generate.GenerateActivity
import com.dalvinor.dolly.ui.activity.group.CreateGroupActivity
import dialog2.SceneDialog
import kotlinx.coroutines.launch

class DeferredAction(val target: Any, val selector: Int) : () -> Any? {
        override fun invoke(): Any? {
            when (selector) {
                0 -> {
                    val b = target as MomentingFragment
                    // The animation starts only while the cached job for the current taskId is
                    // active; a missing entry counts as inactive. When the animation callback
                    // runs, it reports the error and resets taskId to 0.
                    if (b.viewModel.cacheMap[b.taskId]?.isActive == true) {
                        b.animateProgress(30000, 800) {
                            b.onError()
                            b.taskId = 0
                        }
                    }
                    // Every branch returns Unit, so callers get no meaningful value back.
                    return Unit
                }

                1 -> {
                    val b = target as GenerateActivity
                    b.lifecycleScope.launchLoading { GenerateResultLoader(b)() }
                    return Unit
                }

                2 -> {
                    val b = target as CreateGroupActivity
                    b.lifecycleScope.launch { b.backClickSuspend() }
                    return Unit
                }

                else -> {
                    val b = target as SceneDialog
                    // The view lifecycle scope cancels the save job when the dialog's view is
                    // destroyed.
                    b.viewLifecycleOwner.lifecycleScope.launch { b.sceneSaveJob() }
                    return Unit
                }
            }
        }
    }

/*
 * Shows a progress screen while a generation task for the current bot runs, then passes the
 * fetched images to a popup. initViews sets up the view, starts a switcher job when moments were
 * passed in, and listens for MomentEvent values from AppRepository that match both botId and
 * taskId, which triggers fetchMoments. One ValueAnimator, animator2, drives the progress bar. Each
 * animateProgress call replaces the running animator and starts from the bar's current value.
 * fetchMoments uses viewModel.loadedTasks as a per-task flag and drops the task's cached job
 * before fetching. onDestroyView clears the loading flag and stops the animator, so no end action
 * runs once the view is gone.
 */
package app.ui.callbacks

import android.animation.Animator
import android.content.Intent
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import app.download.ZoomTransition.startZoomAnimation
import app.base.doContinuous
import app.base.showMessage
import app.download.NotificationPermissionHelper
import app.sharing.AppRepository
import app.model.MomentEvent
import app.ext.bind
import com.dalvinor.dolly.databinding.FragmentMomentingBinding
import com.dalvinor.dolly.ui.activity.ReportActivity
import com.dolly.ai.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ui.fragment.TransitionFragment

class MomentingFragment : TransitionFragment<FragmentMomentingBinding>() {

    var animationStep = 0
    /**
     * Only one progress animation exists at a time; animateProgress and onDestroyView cancel it
     * through this field.
     */
    private var animator2: ValueAnimator? = null
    /**
     * Empty when there are no arguments or the "moments" key is missing, and then the switcher job
     * is never started.
     */
    val momentsList: List<Parcelable> by lazy {
        arguments?.getParcelableArrayList<Parcelable>("moments")?.toList() ?: emptyList()
    }
    /**
     * This is -1 without arguments; if arguments exist but lack the key, getInt gives 0. A task
     * that timed out is set to 0, so its late results are not shown here.
     */
    var taskId = -1
        get() = if (field == -1) arguments?.getInt("taskId") ?: -1 else field

    /**
     * Registered as a field initializer, so registration happens while the fragment is created,
     * before it reaches STARTED; the result only triggers a refresh of the notification tip.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            refreshNotificationTip()
        }

    override fun initViews(savedInstanceState: Bundle?) {
        // Stays true for the life of this view and is reset in onDestroyView.
        viewModel.isLoadingMoments = true
        val tv = binding.generatingText
        val start = Color.parseColor("#DF59BD")
        val end = Color.parseColor("#9EA4FF")
        val width = tv.paint.measureText(tv.text.toString())
        // The gradient runs from (0, 0) to (text width, text size), so the colour shifts
        // diagonally across the text as measured now. CLAMP keeps the end colours past that box,
        // so text set later and wider ends in the end colour.
        val shader = LinearGradient(
            0f, 0f, width, tv.textSize,
            start, end, Shader.TileMode.CLAMP
        )
        tv.paint.shader = shader

        binding.switcher.setFactory(MomentingViewFactory(this))
        binding.switcher.setInAnimation(requireContext(), R.anim.slide_in_bottom)
        binding.switcher.setOutAnimation(requireContext(), R.anim.slide_out_top)

        // Both back controls run the same zoom-out dismissal.
        binding.back.bind { animateDismiss(binding.root, binding.iconView) }
        binding.backButton.bind { animateDismiss(binding.root, binding.iconView) }
        binding.report.bind {
            startActivity(
                Intent(context, ReportActivity::class.java).putExtras(bundleOf("id" to viewModel.botId))
            )
        }
        binding.setButton.bind {
            NotificationPermissionHelper.requestNotificationPermission(permissionLauncher)
        }
        if (momentsList.isNotEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch {
                MomentSwitcherJob(this@MomentingFragment).run(this)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { MomentingObserveCoroutine(this@MomentingFragment)() }
        viewLifecycleOwner.lifecycleScope.launch {
            AppRepository.observe<MomentEvent>().collectLatest {
                // Events for another bot or task are ignored. With collectLatest, a newer matching
                // event cancels the block still running for the previous one.
                if (viewModel.botId == it.botId && it.taskId == taskId) {
                    fetchMoments()
                }
            }
        }
        // A slow 11 s crawl to 600, then 30 s to 800 while the task still runs, after which it has
        // timed out; fetchMoments finishes the bar to 1000 in 1 s when the images come first.
        animateProgress(11000, 600) {
            // The 30 s stage runs only while the task's cached job is active. fetchMoments removes
            // that job, so once images have arrived the bar stays where it is until its own 1 s
            // animation runs.
            if (viewModel.cacheMap[taskId]?.isActive == true) animateProgress(30000L, 800) {
                onError()
                taskId = 0
            }
        }
    }

    /** The task took too long: the user is told so and may leave with back. */
    fun onError() {
        showMessage(getString(R.string.generation_failed_task))
    }

    /**
     * Setting isAppearanceLightStatusBars to false switches the status bar to light icons. With a
     * recorded startRect the screen zooms back into it and is then removed with
     * commitAllowingStateLoss, so the removal still goes through after state was saved. Without a
     * startRect the superclass dismissal is used.
     */
    override fun dismissFragment() {
        val controller = WindowInsetsControllerCompat(
            requireActivity().window,
            requireActivity().window.decorView
        )
        controller.isAppearanceLightStatusBars = false
        viewModel.startRect?.let {
            startZoomAnimation(binding.root, binding.iconView, it, animator) {
                parentFragmentManager.beginTransaction()
                    .remove(this)
                    .commitAllowingStateLoss()
            }
        } ?: super.dismissFragment()
    }

    private suspend fun fetchMoments() {
        viewModel.checkGeneratingCount()
        // A generation for this task is already being fetched
        if (viewModel.loadedTasks.get(taskId, false)) {
            return
        }
        // The flag is set before the first suspension point that follows, so a second matching
        // event sees it and returns.
        viewModel.loadedTasks.put(taskId, true)
        // Removing the job makes the end of the 11 s stage skip the 30 s stage. The
        // animateProgress call below also cancels any running stage, so its timeout action never
        // fires.
        viewModel.cacheMap[taskId]?.cancel()
        viewModel.cacheMap.remove(taskId)
        val list = doContinuous {
            MomentTaskImagesFetcher(this@MomentingFragment).fetch()
        }
        // A null result counts as an empty list; the flag is still cleared and the (empty) images
        // are still shown.
        val data = list?.data ?: emptyList()
        // Starts from the bar's current value. For example, an event 5 s into the first stage
        // finds the bar near 272 (600 × 5 / 11), and the bar then climbs from 272 to 1000 in 1 s.
        animateProgress(1000, 1000) {
            // The flag is cleared only when the final animation ends, so events that arrive during
            // that second are still ignored.
            viewModel.loadedTasks.put(taskId, false)
            PopupLambda(0, this, data)()
        }
    }

    private fun refreshNotificationTip() {
        val granted = ContextCompat.checkSelfPermission(
            requireContext(), "android.permission.POST_NOTIFICATIONS"
        ) == PackageManager.PERMISSION_GRANTED
        binding.notifyContent.text = getString(if (granted) R.string.notify_on_tip else R.string.notify_off_tip)
        // The settings button is shown only while the permission is missing.
        binding.setButton.visibility = if (granted) View.GONE else View.VISIBLE
    }

    /**
     * The animation runs linearly from the bar's current progress to lastFinalProgress over
     * duration ms. Listeners are removed before cancel because cancel also fires onAnimationEnd,
     * which would otherwise run the old action. If the bar is already at the target, the action
     * still runs after duration.
     */
    fun animateProgress(duration: Long, lastFinalProgress: Int, action: (() -> Any?)?) {
        animator2?.removeAllListeners()
        animator2?.cancel()
        animator2 = ValueAnimator.ofInt(binding.progress.progress, lastFinalProgress).apply {
            addUpdateListener(ProgressAnimatorListener(this@MomentingFragment))
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    action?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            this.duration = duration
            interpolator = LinearInterpolator()
        }.also {
            it.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.isLoadingMoments = false
        animator2?.removeAllListeners()
        animator2?.cancel()
    }

    /**
     * Refreshes the tip on every resume, so a permission granted in system settings shows as soon
     * as the user comes back.
     */
    override fun onResume() {
        super.onResume()
        refreshNotificationTip()
    }
}

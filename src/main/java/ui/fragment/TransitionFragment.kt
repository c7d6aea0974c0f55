/*
 * Base for fragments that close with a zoom-back animation. Subclasses share an activity-scoped
 * CharacterViewModel. animateDismiss zooms toward viewModel.startRect when one is stored and then
 * removes the fragment, and onDestroyView cancels the shared AnimatorSet.
 */
package ui.fragment

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.ext.click
import app.download.ZoomTransition.startZoomAnimation
import app.viewmodel.CharacterViewModel

abstract class TransitionFragment<VB : ViewBinding> : BaseFragment<VB>() {

    /**
     * Activity-scoped, so only the fragment that first creates it supplies uid and isGroup;
     * missing arguments default to 0 and false.
     */
    val viewModel: CharacterViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                CharacterViewModel(
                    arguments?.getInt("uid") ?: 0,
                    arguments?.getBoolean("isGroup") ?: false
                )
            }
        }
    }

    /**
     * The zoom animation runs on this one set, which lets onDestroyView stop it.
     */
    protected val animator = AnimatorSet()


    fun animateDismiss(layout: ConstraintLayout, view: ImageView) {
        val rect = viewModel.startRect
        // With no stored start rectangle, the fragment is removed at once and no zoom plays.
        if (rect != null) {
            startZoomAnimation(layout, view, rect, animator) { dismissFragment() }
        } else {
            dismissFragment()
        }
    }

    open fun dismissFragment() {
        parentFragmentManager.beginTransaction().apply {
            // An enter animation of 0 means none, so only the exit slides out toward the bottom.
            setCustomAnimations(0, com.dolly.ai.R.anim.slide_out_bottom)
            remove(this@TransitionFragment)
            // Allows the removal even after the fragment manager has saved its state, for example
            // when an animation ends late.
            commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops any zoom that is still running once the view is gone.
        animator.cancel()
    }

    /**
     * Declared final, so subclasses cannot replace the click-swallowing setup on the root view.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Swallow clicks so they don't reach the views underneath
        binding.root.click {}


    }

}

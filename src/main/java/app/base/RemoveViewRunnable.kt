/*
 * Animation end action that detaches the banner's root view from parent. Every mode value performs
 * the same removal, and a null parent makes it do nothing.
 */
package app.base

import android.view.ViewGroup
import com.dalvinor.dolly.databinding.NotifyInAppBinding

class RemoveViewRunnable(val parent: ViewGroup?, val binding: NotifyInAppBinding, val mode: Int) :
    Runnable {

    override fun run() {
        when (mode) {
            0 -> parent?.removeView(binding.root)
            else -> parent?.removeView(binding.root)
        }
    }
}

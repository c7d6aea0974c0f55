/*
 * Shows the lifetime offer with a transparent status bar, listing LifeManager.lifetimes and its
 * price. The purchase button runs purchaseLife through launchLoading in the activity's lifecycle
 * scope.
 */
package com.dalvinor.dolly.ui.activity

import android.graphics.Color
import android.icu.text.DecimalFormat
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.base.BaseActivity
import app.chat.LifeManager
import app.ui.adapter.LifetimeAdapter1
import androidx.lifecycle.lifecycleScope
import app.base.launchLoading
import app.ui.callbacks.purchaseLife
import app.ext.setThrottleClick
import com.dalvinor.dolly.databinding.ActivityLifeBinding
import com.dolly.ai.R

class LifeActivity: BaseActivity<ActivityLifeBinding>() {
    private val adapter by lazy { LifetimeAdapter1() }
    override fun initViews(savedInstanceState: Bundle?) {
        // Draw the layout behind a transparent status bar
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Assigning rather than or-ing replaces any visibility flags set earlier, leaving just
        // these two.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        // Without this flag the statusBarColor set on the next line has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        // "#.##" keeps up to two decimals and drops trailing zeros, so 9.9 becomes "9.9" and 19.0
        // becomes "19". A null price shows "0".
        binding.txtPrice.text = getString(com.dolly.ai.R.string.only) + " " + DecimalFormat("#.##").format(LifeManager.lifePrice?.price ?: 0) + "$"
        binding.rvList.adapter = adapter
        adapter.submitList2(LifeManager.lifetimes)
        binding.icBack.setThrottleClick {
            finish()
        }
        binding.imgGet.setThrottleClick {
            // LifeActivity: launch its work in the lifecycle scope
            val activity = this
            activity.lifecycleScope.launchLoading { activity.refresh() }
        }
    }

    /**
     * Suspends, so it can be called only from a coroutine such as the launchLoading block.
     */
    suspend fun refresh() = purchaseLife()


}

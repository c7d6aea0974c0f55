/*
 * Shows the daily bonus screen with a day list, a four-column reward grid, and claim and double-it
 * buttons. Both buttons are gated by claimStatus: while it is -1 or 1, they only show a message.
 * DailyBonusInitDataCoroutine loads the initial data under launchLoading when the views are set
 * up. The double-it button appears only when AppStore holds a non-empty singId.
 */
package com.dalvinor.dolly.ui.activity

import app.ui.adapter.DailyDayAdapter
import app.ui.adapter.SignInAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import app.base.launchLoading
import app.base.showMessage
import app.ui.callbacks.DailyBonusInitDataCoroutine
import app.ui.callbacks.DoubleSignInCoroutine
import app.ui.callbacks.signIn
import com.dalvinor.dolly.databinding.ActivityDailyBonusBinding
import com.dolly.ai.R
import kotlinx.coroutines.launch
import app.store.AppStore
import app.util2.createLazy
import app.ext.fitStatusBar
import app.ext.onClick

class DailyBonusActivity : BaseActivity<ActivityDailyBonusBinding>() {
    val bonusAdapter by createLazy { DailyDayAdapter() }
    val rewardAdapter by createLazy { SignInAdapter() }

    // -1 while the state is unknown, 1 once the bonus has been claimed
    var claimStatus: Int = -1

    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()
        binding.icBack.onClick {
            goBack()
        }
        binding.listDay.adapter = bonusAdapter
        binding.listSignIn.adapter = rewardAdapter
        binding.listSignIn.layoutManager = GridLayoutManager(this, 4).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // With four spans, items 0 to 3 fill the first row. Items 4, 5 and 6 fill the
                // second row, with item 6 taking two spans.
                override fun getSpanSize(position: Int): Int {
                    return if (position == 6) {
                        2
                    } else {
                        1
                    }
                }
            }
        }
        binding.claim.onClick {

            if (claimStatus == -1) {
                showToast(getString(R.string.network_poor_try_again))
                return@onClick
            } else if (claimStatus == 1) {
                showToast(getString(R.string.daily_bonus_claimed))
                return@onClick
            }

            // Any status other than -1 or 1 reaches signIn, which runs through launchLoading on
            // the lifecycle scope.
            launchLoading(lifecycleScope) { signIn(this@DailyBonusActivity) }
        }
        AppStore.freeAdIds?.singId?.takeIf(String::isNotEmpty)?.let {
            binding.doubleIt.visibility = View.VISIBLE
            // The claim button's ratio changes only when double-it is shown, and requestLayout on
            // the helper view makes the new ratio take effect.
            binding.claim.helper.dimensionRatio = "168:52"
            binding.claim.helper.helperView.requestLayout()
        }
        binding.doubleIt.onClick {
            if (claimStatus == -1) {
                showMessage(getString(R.string.network_poor_try_again))
                return@onClick
            } else if (claimStatus == 1) {
                showMessage(getString(R.string.daily_bonus_claimed))
                return@onClick
            }
            // Unlike claim, this uses a plain launch instead of launchLoading, and it reports the
            // gated cases through showMessage instead of a toast.
            lifecycleScope.launch { DoubleSignInCoroutine(this@DailyBonusActivity)() }
        }
        launchLoading(lifecycleScope) { DailyBonusInitDataCoroutine(this@DailyBonusActivity)() }
    }
}

/*
 * Shows the recharge screen: the customer's point balance, a list of products to buy, an ad-reward
 * entry and a promotional recharge dialog. initViews wires everything up. Customer observers keep
 * the balance and the promo views in step with the current customer. A product tap runs a loading
 * coroutine for that product, and the refresh button runs a coroutine whose completion handler
 * stops the spin. refreshAdState shows the ad count against the customer's cap and switches to
 * muted colours once canShowBuyPage is false, and onDestroy cancels the endlessly repeating
 * refresh animator.
 */
package com.dalvinor.dolly.ui.activity

import app.ui.adapter.ProductPageDelegate
import app.ads.AdFreeHelper
import app.ads.AdType
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.launchLoading
import app.base.showMessage
import app.base.BaseDialogFragment
import com.dalvinor.dolly.databinding.RechargeActivityDialogBinding
import app.ui.callbacks.rechargeInitCoroutine
import app.ui.callbacks.rewardFetchCoroutine
import app.ui.callbacks.rechargeAnimationCoroutine
import app.click.ClickListenerAdapter
import app.ext.bindClick
import com.dalvinor.dolly.databinding.ActivityRechargeBinding
import com.dolly.ai.R
import app.util2.createLazy
import dialog2.RechargeActivityDialog
import kotlinx.coroutines.launch
import app.chat.CustomerManager
import app.chat.observeCustomer
import app.chat.RechargeActivityManager
import app.store.AppStore
import app.dolly.util.DollyUtils
import app.ext.fitStatusBar

class RechargeActivity : BaseActivity<ActivityRechargeBinding>() {

    var timestamp = 0L
    val productAdapter by createLazy { ProductPageDelegate() }
    /**
     * Turns the refresh icon a full 360 degrees each second and repeats without end, so it keeps
     * running until something cancels it.
     */
    val rotateAnimator by createLazy {
        ObjectAnimator.ofFloat(binding.refresh, "rotation", 0f, 360f).apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
        }
    }


    override fun initViews(savedInstanceState: Bundle?) {
        binding.backLayout.fitStatusBar()
        binding.transaction.visibility = if (CustomerManager.isSystemParamFlagSet()) View.GONE else View.VISIBLE
        observeCustomer {
            binding.balance.text = it.point.toString()
        }

        binding.icBack.bindClick {
            goBack()
        }

        CustomerManager.refreshUser()

        binding.report.bindClick {
            val intent = Intent(this, OrderFeedbackActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.products.adapter = productAdapter
        // Each product tap starts that product's recharge coroutine under a loading indicator,
        // tied to lifecycleScope so it is cancelled when the activity is destroyed.
        productAdapter.itemListener = { data, position ->
            launchLoading(lifecycleScope, RechargeProductCoroutine(this, data))
        }
        launchLoading(lifecycleScope) { rechargeInitCoroutine() }
        val currentShowCount = AdFreeHelper.pageShowCount
        val adunitId = AdFreeHelper.getAdUnitId((AdType.BUY_PAGE))
        // The ad area is made visible, and its counter filled, only when the buy page has a
        // non-empty ad unit id.
        if (!adunitId.isNullOrEmpty()) {
            binding.adLayout.visibility = View.VISIBLE
            refreshAdState()
        }

        binding.rewardLayout.bindClick {
            // Once the buy-page ad limit is reached, a tap only shows a message and no reward
            // request starts.
            if (!AdFreeHelper.canShowBuyPage) {
                showMessage(getString(R.string.ad_limit))
                return@bindClick
            }
            lifecycleScope.launch { rewardFetchCoroutine(this@RechargeActivity) }

        }

        binding.transaction.bindClick {
            val intent = Intent(this, GemsDetailActivity::class.java)
            intent.putExtras(bundleOf())
            startActivity(intent)
        }
        binding.refresh.bindClick {
            // invokeOnCompletion fires on normal end, failure or cancellation, so the stop handler
            // runs however the refresh coroutine finishes.
            lifecycleScope.launch(block = RechargeProgressCoroutine(this))
                .invokeOnCompletion(RechargeStopAnimationHandler(this))
        }
        // The promo dialog opens on its own only when the feature is usable, the manager is ready,
        // and the stored shown date differs from today's date.
        if (CustomerManager.canUseFeature() && RechargeActivityManager.isReady()
            && AppStore.showedActivityDate != DollyUtils.currentDate()
        ) {
            RechargeActivityDialog().showSafely(supportFragmentManager)
        }
        // This runs on each customer update: both promo views share one visibility flag, and the
        // enter animation and animation coroutine are started again every time.
        observeCustomer {
            val t = this
            val show = CustomerManager.canUseFeature() && RechargeActivityManager.isReady()
            t.binding.imgRecharge.visibility = if (show) View.VISIBLE else View.GONE
            t.binding.edRecharge.visibility = if (show) View.VISIBLE else View.GONE
            RechargeActivityManager.showEnterAnimation(t.binding.imgRecharge)
            t.lifecycleScope.launch { t.rechargeAnimationCoroutine() }
        }
        binding.edRecharge.setOnClickListener(ClickListenerAdapter {
            val dialog: BaseDialogFragment<RechargeActivityDialogBinding> = RechargeActivityDialog()
            val fm = supportFragmentManager
            dialog.showSafely(fm)
        })

    }

    fun refreshAdState() {
        // With no customer the cap falls back to 0, so three shown ads would read (3/0).
        val maxCount = CustomerManager.getCustomer()?.adBuyPageMaxNum ?: 0
        binding.adNum.text = "(${AdFreeHelper.pageShowCount}/$maxCount)"
        // Past the limit, the counter, the get button and the icon switch to muted colours and the
        // ic_ad_enable image.
        if (!AdFreeHelper.canShowBuyPage) {
            binding.adNum.setTextColor(Color.parseColor("#9E9E9E"))
            binding.get.helper.h(Color.parseColor("#A9ABC8"))
            binding.get.setTextColor(Color.parseColor("#464A7C"))
            binding.icAd.setImageResource(R.drawable.ic_ad_enable)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the infinite rotation so it does not keep running after the activity is
        // gone.
        rotateAnimator.cancel()
    }

}

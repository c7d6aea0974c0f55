/*
 * Shows a splash title built from three styled string resources and decides where the app opens.
 * In one coroutine it refreshes the user when a token exists, then runs a 2 s minimum display and
 * a capped init job side by side. Once both finish it reads the login state and the stored
 * customer name, starts the matching screen and closes itself.
 */
package com.dalvinor.dolly.ui.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.toSpanned
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.base.doContinuous
import com.dalvinor.dolly.databinding.ActivitySplashBinding
import com.dolly.ai.R
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import app.chat.CustomerManager
import app.chat.LifeManager
import app.chat.RechargeActivityManager
import app.store.AppStore
import usecase.getSystemParamsUseCase
import app.ext.fitStatusBar

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun applyBottomInset(v: View, insets: WindowInsetsCompat) {
        // 不处理底部边距
    }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.title.fitStatusBar()
        val spannableBuilder = SpannableStringBuilder()
        spannableBuilder.append(SpannableStringBuilder().apply {
            val s = getString(R.string.lets_chat)
            // The append overload with a span applies the style only to the text added in that
            // call, so the line break and the next parts stay unbold.
            append(s, StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append('\n')
            append(getString(R.string.with_you), ForegroundColorSpan(Color.parseColor("#FF9E9E9E")), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            append(' ')
            append(getString(R.string.ai_char), StyleSpan(Typeface.BOLD), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        })
        binding.title.text = spannableBuilder.toSpanned()
        lifecycleScope.launch {
            // The refresh finishes before the timer starts, so the 2 s minimum counts from after
            // it, and the routing below sees the refreshed user.
            if (CustomerManager.getAccessToken().isNotEmpty()) {
                CustomerManager.refreshUser()
            }
            // Both async blocks start at once, so the splash stays for the longer of the two: if
            // init takes 3 s it shows about 3 s, if init takes 0.5 s it still shows 2 s.
            val timer = async { delay(2000L) }
            val initData = async {
                // Bounds the three init calls to 10 s in total. When that runs out, the splash
                // routes all the same.
                withTimeoutOrNull(10 * 1000) {
                    doContinuous {
                        getSystemParamsUseCase()
                        LifeManager.init()
                        RechargeActivityManager.init()
                    }
                }
            }
            // 加载数据
            timer.join()
            // On timeout withTimeoutOrNull gives null, and that result is dropped.
            initData.await()
            // 路由
            if (!CustomerManager.isLoggedIn()) {
                startActivity(Intent(this@SplashActivity, SignInActivity::class.java).putExtras(bundleOf()))
            } else if (AppStore.customer?.name.isNullOrEmpty()) {
                startActivity(Intent(this@SplashActivity, ModifyInfoActivity::class.java).putExtras(bundleOf()))
            } else {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java).putExtras(bundleOf()))
            }
            // Finishing after the start takes the splash off the back stack, so Back from the next
            // screen does not return here.
            finish()
        }
    }
}

/*
 * Displays the web page named by the "url" intent extra, with "title" in the header. Zoom, images
 * and JavaScript are enabled and the cache is bypassed, and both the view client and the chrome
 * client drive one progress bar.
 */
package com.dalvinor.dolly.ui.activity

import android.os.Bundle
import android.webkit.WebSettings
import app.base.BaseActivity
import app.ui.callbacks.ProgressChromeClient
import app.ui.callbacks.ProgressWebViewClient
import app.ext.onClick
import app.ext.fitStatusBar
import com.dalvinor.dolly.databinding.ActivityLinkBinding

class LinkActivity : BaseActivity<ActivityLinkBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        binding.back.fitStatusBar()
        binding.title.text = intent.getStringExtra("title")
        // Going through the dispatcher lets any registered back callbacks run before the default
        // finish.
        binding.back.onClick { onBackPressedDispatcher.onBackPressed() }
        // A missing extra becomes an empty string, which is still passed to loadUrl.
        val url = intent.getStringExtra("url") ?: ""
        binding.webview.settings.apply {
            //設置可以支援縮放
            setSupportZoom(true)
            //自適應螢幕
            loadWithOverviewMode = true
            loadsImagesAutomatically = true
            //開啟JavaScript功能
            javaScriptEnabled = true
            // 不使用快取
            cacheMode = WebSettings.LOAD_NO_CACHE
        }
        // Both clients get the same progress bar, so page-load events and progress updates both
        // change that one view.
        binding.webview.webViewClient =
            ProgressWebViewClient(binding.progressBar)
        binding.webview.webChromeClient =
            ProgressChromeClient(binding.progressBar)
        binding.webview.loadUrl(url)

    }
}

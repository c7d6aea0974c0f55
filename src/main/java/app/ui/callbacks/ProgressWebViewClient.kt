/*
 * Shows the progress bar while a page loads and hides it when loading ends. Link navigation is
 * routed so that mailto:, tel: and intent: URLs open an external app, and other URLs load in the
 * same WebView. Both override entry points end in the string version, which returns true because
 * it handles the load itself.
 */
package app.ui.callbacks

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import app.util.appContext
/** 带加载进度条的 WebView 客户端 */
class ProgressWebViewClient(private val progressBar: ProgressBar) : WebViewClient() {

    /** 回调页面加载结束 */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar.visibility = View.GONE
    }

    /** 回调页面开始加载 */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progressBar.visibility = View.VISIBLE
    }

    /** 与按 URL 的回调相同处理，特殊协议也交由系统处理 */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?
    ): Boolean {
        // A null view returns true and cancels the navigation; a null request becomes an empty
        // URL, which takes the default branch.
        return shouldOverrideUrlLoading(view ?: return true, request?.url?.toString() ?: "")
    }

    /** 处理 URL 跳转，特殊协议交由系统处理 */
    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        when {
            // 邮件、电话与 intent 协议交由外部应用处理
            url.startsWith("mailto:") ||
                    url.startsWith("tel:") ||
                    url.startsWith("intent:")
                -> runCatching {
                    // runCatching absorbs a malformed URI or a failed launch, so in either case
                    // nothing happens.
                    Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        .apply {
                            // 仅限可浏览的外部应用，页面不能指定组件
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            // Clearing component and selector stops the page from naming a target,
                            // so only activities that accept BROWSABLE can match.
                            component = null
                            selector = null
                            // NEW_TASK is needed because the application context, not an activity,
                            // starts the intent.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }.let {
                            if (it.resolveActivity(appContext().packageManager) != null) {
                                appContext().startActivity(it)
                            }
                        }
                }
            // 默认
            else -> view.loadUrl(url)
        }
        // True stops WebView from loading the URL itself, since both branches above have already
        // handled it.
        return true
    }
}

/*
 * Mirrors a WebView's loading progress onto a progress bar and hides the bar once loading reaches
 * 100.
 */
package app.ui.callbacks

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar

/**
 * 进度条
 */
class ProgressChromeClient(val progressBar: ProgressBar) : WebChromeClient() {

    /**
     * Progress only moves forward, so a lower value such as 40 after 60 is ignored. The bar is
     * hidden at 100 and is never shown again here.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        //设置进度
        if (newProgress > progressBar.progress) {
            progressBar.progress = newProgress
        }
        val shouldGone = newProgress == 100
        if (shouldGone) {
            //加载完成进度消失
            progressBar.visibility = View.GONE
        }
    }
}

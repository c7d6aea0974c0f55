/*
 * Copies the invite share text to the clipboard and reports the result with a toast. If no share
 * data is cached, it first loads it behind a loading indicator.
 */
package app.ui.callbacks

import com.dalvinor.dolly.ui.activity.InviteActivity
import com.dolly.ai.R
import app.chat.CustomerManager
import app.dolly.util.DollyUtils
import kotlinx.coroutines.Job

internal suspend fun inviteCopyCoroutine(activity: InviteActivity) {
    if (CustomerManager.shareData == null) {
        activity.showLoading()
        val init: Job? = CustomerManager.initShareData()
        init?.join()
        activity.dismissLoading()
    }
    // This one check covers both a failed load and empty content, so a copy only happens when
    // there is real text.
    if (CustomerManager.shareData?.shareContent.isNullOrEmpty()) {
        activity.showToast(activity.getString(R.string.copy_failed))
        return
    }

    CustomerManager.shareData?.shareContent?.let {
        DollyUtils.copyTextSafely(it)
    }
    activity.showToast(activity.getString(R.string.copy_successful))
}

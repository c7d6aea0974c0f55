/*
 * Opens the share flow for the invite text, first loading share data behind a loading indicator if
 * none is cached.
 */
package app.ui.callbacks

import com.dalvinor.dolly.ui.activity.InviteActivity
import app.chat.CustomerManager
import app.dolly.util.DollyUtils
import kotlinx.coroutines.Job

internal suspend fun inviteNowCoroutine(activity: InviteActivity) {
    if (CustomerManager.shareData == null) {
        activity.showLoading()
        val init: Job? = CustomerManager.initShareData()
        init?.join()
        activity.dismissLoading()
    }
    // If the content is still null after loading, nothing is shared and no message is shown.
    CustomerManager.shareData?.shareContent?.let {
        DollyUtils.shareText(it)
    }
}

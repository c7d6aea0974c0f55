package app.ui.callbacks

import androidx.core.app.ActivityCompat
import com.dalvinor.dolly.ui.activity.CardPreviewActivity

/** 名片预览权限请求回调 */
class CardPreviewPermissionRequest(
    private val activity: CardPreviewActivity,
    private val permission: String,
    private val requestCode: Int,
) : () -> Unit {

    /** 执行权限请求 */
    override fun invoke() {
        // 发起权限申请
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(permission),
            requestCode
        )
    }
}

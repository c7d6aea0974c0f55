/*
 * Holds the daily show counters for the purchase page and dialog, written through to
 * AppStore.prefs, maps ad slots to unit ids, and owns the chat-page countdown Job whose progress
 * StartTimerFlow publishes in timerText and timerFlag.
 */
package app.ads

import androidx.core.content.edit
import app.chat.CustomerManager
import app.event.EventLoggerHolder
import app.store.AppStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal object AdFreeHelper {
    // The running chat-page countdown.
    var scope: Job? = null

    // 购买页面弹出次数
    var pageShowCount: Int = AppStore.prefs.getInt("buy_page_show_num", 0)

    // 购买页面弹出时间
    var pageShowTime: Long = AppStore.prefs.getLong("buy_page_show_time", 0L)

    // 普通弹出框的次数
    var dialogShowCount: Int = AppStore.prefs.getInt("buy_dialog_show_num", 0)

    // 普通弹窗广告弹出时间
    var dialogShowTime: Long = AppStore.prefs.getLong("buy_dialog_show_time", 0L)

    /**
     * Sets the field and the stored value together so both stay in step.
     */
    fun updatePageShowCount(c: Int) {
        pageShowCount = c
        AppStore.prefs.edit { putInt("buy_page_show_num", c) }
    }

    fun updateDialogShowCount(c: Int) {
        dialogShowCount = c
        AppStore.prefs.edit { putInt("buy_dialog_show_num", c) }
    }

    /**
     * Replay 1 with DROP_OLDEST keeps emit from suspending and hands a new collector the latest
     * state at once.
     */
    val timerFlag = MutableSharedFlow<Boolean>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val timerText = MutableStateFlow("00:00")

    /**
     * Slots other than the three named fall back to the chat id; a null freeAdIds gives null.
     */
    fun getAdUnitId(ad: CachedAd): String? {
        val ids = AppStore.freeAdIds
        return when (ad) {
            AdType.SING -> ids?.singId
            AdType.BUY_PAGE -> ids?.buyPage
            AdType.BUY_DIALOG -> ids?.buyDialog
            else -> ids?.chatId
        }
    }

    val canShowBuyPage: Boolean
        get() {
            val maxCount = CustomerManager.getCustomer()?.adBuyPageMaxNum ?: 0
            // Reading this getter can write prefs: once more than 86,400,000 ms have passed since
            // pageShowTime, the count resets to 0. With no customer the limit is 0, so the result
            // is false.
            if (System.currentTimeMillis() - pageShowTime > 24 * 60 * 60 * 1000) {
                // 重置 次数
                updatePageShowCount(0)
            }
            return pageShowCount < maxCount
        }

    val canShowBuyDialog: Boolean
        get() {
            val maxCount = CustomerManager.getCustomer()?.adNormalMaxNum ?: 0
            if (System.currentTimeMillis() - dialogShowTime > 24 * 60 * 60 * 1000) {
                // 重置 次数
                updateDialogShowCount(0)
            }
            return dialogShowCount < maxCount
        }

    fun startTimer() {
        scope = EventLoggerHolder.launch { StartTimerFlow.startTimer() }
    }

    fun cancelTimer() {
        scope?.cancel()
    }
}

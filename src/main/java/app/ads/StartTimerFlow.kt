/*
 * Counts down the customer's chat-page interval one second at a time, writing each remaining value
 * to AdFreeHelper.timerText. It marks the run on timerFlag, with false at the start and true at
 * the end.
 */
package app.ads

import app.chat.CustomerManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

object StartTimerFlow {
    private object TimerCollector : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // For 3725 this gives 01:02:05; under an hour the hour part is dropped, so 65 becomes
            // 01:05.
            val hour = value / 3600
            val minute = value % 3600 / 60
            val second = value % 60
            val hourStr = if (hour > 0) hour.toString().padStart(2, '0') + ":" else ""
            val text = "$hourStr${minute.toString().padStart(2, '0')}:${second.toString().padStart(2, '0')}"
            AdFreeHelper.timerText.value = text
        }
    }

    suspend fun startTimer() {
        AdFreeHelper.timerFlag.emit(false)
        val maxTime = CustomerManager.getCustomer()?.adChatPageInterval ?: Int.MAX_VALUE
        val start = AdFreeHelper.pageShowCount
        flow {
            for (i in maxTime downTo 1) {
                emit(i)
                delay(1000)
            }
        }.collect(TimerCollector)
        AdFreeHelper.timerFlag.emit(true)
    }
}

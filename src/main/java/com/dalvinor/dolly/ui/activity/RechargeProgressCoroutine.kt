/*
 * Starts the recharge spinner, refreshes the user, and keeps the coroutine running for at least
 * one second in total. The animator is started here but not stopped.
 */
package com.dalvinor.dolly.ui.activity

import app.chat.CustomerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.max

class RechargeProgressCoroutine(
    private val activity: RechargeActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.rotateAnimator.start()
        activity.timestamp = System.currentTimeMillis()
        CustomerManager.refreshUserSync()
        // keep the progress animation running for at least one second
        val remaining = max(0L, 1000L - (System.currentTimeMillis() - activity.timestamp))
        // For example, a refresh taking 300 ms gives a delay of 700 ms; one taking 1500 ms gives a
        // delay of 0 through max.
        delay(remaining)
        return Unit
    }
}

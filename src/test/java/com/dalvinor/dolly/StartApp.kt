package com.dalvinor.dolly

import android.app.Activity
import com.dalvinor.dolly.ui.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): the stand-in server, then the app from its launcher; each activity it
 * opens is followed, printed and saved as a screenshot in target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    @Test
    fun start() {
        AppDriver.start()
        println("stand-in server at ${AppDriver.server.baseUrl}")
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        var n = 0
        while (true) {
            println("activity ${++n}: ${activity.javaClass.name}")
            AppDriver.idle(2000)
            println("  screenshot: ${AppDriver.screenshot(activity, "%02d-%s".format(n, activity.javaClass.simpleName))}")
            var next: Activity? = null
            runCatching { AppDriver.idleUntil("the next activity", 15000) { AppDriver.nextActivity()?.also { next = it } != null } }
            activity = next ?: break
        }
    }
}

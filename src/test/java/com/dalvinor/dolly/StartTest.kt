package com.dalvinor.dolly

import com.dalvinor.dolly.ui.activity.SignInActivity
import com.dalvinor.dolly.ui.activity.SplashActivity
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J1: the splash routes to sign-in, or to the main screen for a stored user with a name. */
@RunWith(RobolectricTestRunner::class)
class StartTest : AppTest() {
    @Before
    fun setUp() {
        AppDriver.start()
        AppDriver.signOut()
    }

    @Test
    fun freshInstallLandsOnSignIn() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        AppDriver.await(SignInActivity::class.java)
    }

    @Test
    fun storedUserWithNameLandsOnMain() {
        AppDriver.openMain()
    }
}

package com.dalvinor.dolly

import org.junit.BeforeClass

/**
 * Base of the app's tests: the stand-in server is up before the first test's application is created,
 * as the app's clients read the server's address once, when first built (some in DollyApplication.onCreate).
 */
abstract class AppTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun server() {
            AppDriver.server
        }
    }
}

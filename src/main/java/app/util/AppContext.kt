package app.util

import android.app.Application
import android.content.Context

/** The application context, kept by DollyApplication when it is created. */
object AppContext {
    lateinit var application: Application

    @JvmStatic
    fun get(): Context = application
}

fun appContext(): Context = AppContext.get()

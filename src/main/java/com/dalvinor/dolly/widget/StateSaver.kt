package com.dalvinor.dolly.widget

import android.os.Bundle

/** Keeps the open rows of a list across a saved instance state. */
interface StateSaver {
    fun saveState(outState: Bundle)

    fun restoreState(inState: Bundle?)
}

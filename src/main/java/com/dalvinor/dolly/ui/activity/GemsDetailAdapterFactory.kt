/*
 * Acts as a no-argument factory that supplies the list adapter for the gems detail screen.
 */
package com.dalvinor.dolly.ui.activity

import app.ui.adapter.GemsDetailAdapter

/**
 * Each call builds a new GemsDetailAdapter.
 */
internal class GemsDetailAdapterFactory(private val activity: GemsDetailActivity) : () -> GemsDetailAdapter {
    override fun invoke(): GemsDetailAdapter {
        return GemsDetailAdapter()
    }
}

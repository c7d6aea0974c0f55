package com.dalvinor.dolly.ui.activity

/**
 * Each call builds a new inner GemsAdapter tied to this activity instance.
 */
internal class GemsDetailAdapterFactory(private val activity: GemsDetailActivity) : () -> GemsDetailActivity.GemsAdapter {
    override fun invoke(): GemsDetailActivity.GemsAdapter {
        return activity.GemsAdapter()
    }
}

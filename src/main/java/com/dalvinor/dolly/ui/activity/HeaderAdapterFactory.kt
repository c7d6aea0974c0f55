/*
 * Supplies a new CharacterMessageLoadingAdapter on each call as a no-argument function, with one
 * shared instance in FACTORY.
 */
package com.dalvinor.dolly.ui.activity

import app.ui.adapter.CharacterMessageLoadingAdapter

class HeaderAdapterFactory : () -> CharacterMessageLoadingAdapter {
    override fun invoke(): CharacterMessageLoadingAdapter = CharacterMessageLoadingAdapter()

    companion object {
        val FACTORY = HeaderAdapterFactory()
    }
}

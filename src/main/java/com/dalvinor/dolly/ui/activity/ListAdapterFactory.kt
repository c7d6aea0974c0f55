/*
 * Supplies a new CharacterIntroDelegate on each call as a no-argument function, with one shared
 * instance in FACTORY.
 */
package com.dalvinor.dolly.ui.activity

import app.ui.adapter.CharacterIntroDelegate

class ListAdapterFactory : () -> CharacterIntroDelegate {
    override fun invoke(): CharacterIntroDelegate = CharacterIntroDelegate()

    companion object {
        val FACTORY = ListAdapterFactory()
    }
}

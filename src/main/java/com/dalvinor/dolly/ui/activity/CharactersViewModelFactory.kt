/*
 * Builds the CharacterViewModel for CharactersActivity from the launching intent's "uid" extra and
 * the activity's isGroupOpen() result.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.CharacterViewModel

class CharactersViewModelFactory(
    private val activity: CharactersActivity
) : Function1<CreationExtras, CharacterViewModel> {
    override fun invoke(p1: CreationExtras): CharacterViewModel {
        return CharacterViewModel(
            uid = activity.intent.getIntExtra("uid", 0),
            group = activity.isGroupOpen()
        )
    }
}

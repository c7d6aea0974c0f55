/*
 * Builds the author view model from the author id carried in the activity's launching intent.
 */
package com.dalvinor.dolly.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel.AuthorViewModel

internal class AuthorsViewModelInitializer(private val activity: AuthorsActivity) :
    (CreationExtras) -> AuthorViewModel {
    override fun invoke(extras: CreationExtras): AuthorViewModel {
        // A missing authorId extra yields 0, which is passed to the view model as is.
        val id = activity.intent.getIntExtra("authorId", 0)
        return AuthorViewModel(id)
    }
}

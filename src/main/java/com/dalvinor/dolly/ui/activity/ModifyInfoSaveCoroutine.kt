/*
 * Saves profile edits. If a new avatar was chosen, it is uploaded first, then the nickname, avatar
 * and gender are sent together. Unless the screen was opened for editing, the main screen is
 * started before this one finishes.
 */
package com.dalvinor.dolly.ui.activity

import android.content.Intent
import androidx.core.os.bundleOf
import app.api.uploadImage
import app.chat.CustomerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ModifyInfoSaveCoroutine(private val activity: ModifyInfoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Starts from the current avatar, or "" when there is no customer, so an upload that
        // returns an empty string keeps that value.
        var headImg = CustomerManager.getCustomer()?.headImg ?: ""
        val avatarUri = activity.avatarUri
        if (null != avatarUri) {
            // The upload runs on the IO dispatcher, and this coroutine waits for its result.
            withContext(Dispatchers.IO) { uploadImage(avatarUri, "image") }.takeIf { it.isNotEmpty() }?.let {
                headImg = it
            }
        }
        // Gender codes are 1 for male, 2 for female, and 0 when neither is checked.
        val gender = if (activity.binding.male.isChecked) 1 else if (activity.binding.female.isChecked) 2 else 0
        val nickname = activity.binding.nickname.text.toString()
        CustomerManager.updateUserInfo(nickname, headImg, gender = gender)
        // Without a true "edit" extra, MainActivity is started before finishing.
        if (!activity.intent.getBooleanExtra("edit", false)) {
            activity.startActivity(Intent(activity, MainActivity::class.java).putExtras(bundleOf()))
        }
        activity.finish()
    }
}

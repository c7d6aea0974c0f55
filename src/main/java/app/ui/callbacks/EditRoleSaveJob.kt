/*
 * Reads the gender radio group, nickname and description from the activity's binding. It sends
 * them to the bot or group-role API, depending on params.isGroup, then copies the non-blank values
 * into the matching local profile cache. Finally it closes the activity with RESULT_OK. Because
 * the remote call comes first, an exception thrown there skips the cache update, setResult and
 * finish.
 */
package app.ui.callbacks

import android.app.Activity
import app.api.BotApiClient
import app.api.GroupRoleApiClient
import com.dalvinor.dolly.database.cache.group.updateProfile
import com.dalvinor.dolly.database.cache.profile.ProfileManager
import com.dalvinor.dolly.databinding.ActivityEditRoleBinding
import com.dalvinor.dolly.ui.activity.EditRoleActivity
import com.dolly.ai.R

/** 编辑角色保存任务 */
class EditRoleSaveJob(private val activity: EditRoleActivity) {

    /** 执行保存 */
    suspend fun save() {
        val binding = activity.binding
        // 收集输入内容
        var gender = activity.params.chatGender
        // The mapping is female 2, male 1, other 0; when no listed button is checked, gender keeps
        // the current params.chatGender.
        when (binding.genderGroup.checkedRadioButtonId) {
            R.id.female -> {
                gender = 2
            }

            R.id.male -> {
                gender = 1
            }

            R.id.other -> {
                gender = 0
            }
        }
        // The cache values are trimmed and become null when blank, while the request values keep
        // surrounding spaces: " Amy " is cached as "Amy" but sent as " Amy ", and "   " gives null
        // for both.
        val nickname = binding.nickname.text?.trim()?.toString()?.takeIf { it.isNotBlank() }
        val nicknameParam = binding.nickname.text?.takeIf { it.isNotBlank() }?.toString()
        val description = binding.description.text?.trim()?.toString()?.takeIf { it.isNotBlank() }
        val descriptionParam =
            binding.description.text?.takeIf { it.isNotBlank() }?.toString()
        // 判断保存类型
        if (!activity.params.isGroup) {
            // 保存角色资料
            BotApiClient.api.setChatInfo(
                mapOf(
                    "bot_id" to activity.params.botId,
                    "chat_name" to nicknameParam,
                    "chat_gender" to gender,
                    "chat_dec" to descriptionParam,
                ) as Map<String, Any>
            )
            // 更新本地缓存
            ProfileManager.updateProfile(activity.params.botId) {
                // A blank nickname or description leaves the cached field as it was, but gender is
                // always overwritten.
                description?.let { chatDec = it }
                nickname?.let { chatName = it }
                chatGender = gender
            }
        } else {
            // 保存群聊资料
            GroupRoleApiClient.api.setGroupChatInfo(
                mapOf(
                    "role_group_id" to activity.params.botId,
                    "chat_name" to nicknameParam,
                    "chat_gender" to gender,
                    "chat_dec" to descriptionParam,
                ) as Map<String, Any>
            )
            // 更新本地缓存
            updateProfile(activity.params.botId) {
                // Same rule for the group cache: only non-blank text replaces cached fields.
                description?.let { chatDec = it }
                nickname?.let { chatName = it }
                chatGender = gender
            }
        }
        // 保存成功
        activity.setResult(Activity.RESULT_OK)
        // setResult must run before finish so the caller receives RESULT_OK.
        activity.finish()
    }
}

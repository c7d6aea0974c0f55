/*
 * Applies a CharactersParam snapshot to the chat screen's views and adapters. It updates the
 * photo, send button, free-count badge, scenario list and gift views, then branches on
 * isGroupOpen(). In a group it fills avatars, roles, price and background from groupInfo. For a
 * single role it leaves the rest to updateSingleRoleInfo. It reads the activity's binding and
 * adapters directly, so it must run on the main thread.
 */
package com.dalvinor.dolly.ui.activity

import android.view.View
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import app.chat.CustomerManager
import coil.load
import com.dolly.ai.R
import app.model.CharactersParam
import app.store.AppStore

class ProfileUpdateCollector(private val activity: CharactersActivity) {
    suspend fun invoke(value: CharactersParam) = with(activity) {
        binding.photo.isSelected = value.photoEnable

        // The send button becomes the menu icon only when the feature is allowed, chat model is on
        // and the message box is empty; sendModeNew stays hidden in look mode.
        if (CustomerManager.canUseFeature() && value.chatModel) {
            if (binding.message.text.isNullOrEmpty()) {
                binding.send.setImageResource(R.drawable.send_menu)
                binding.sendModeNew.visibility =
                    if (AppStore.lookMode) View.GONE else View.VISIBLE
                binding.send.isEnabled = true
            }
        }

        // This reads sendModeNew's visibility as just set above. For example, chatCount 0 hides
        // the badge, and chatCount 150 shows "99+".
        binding.freeCount.visibility =
            if (value.chatCount <= 0 || binding.sendModeNew.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        binding.freeCount.text =
            if (value.chatCount <= 99) value.chatCount.toString() else "99+"

        // The scenario adapter is inserted once, just before aiTipAdapterLazy, or at position 0 if
        // that adapter is absent; later calls only resubmit the list.
        if (!concatAdapter.adapters.contains(listAdapterLazy) && value.scenario.isNotEmpty()) {
            listAdapterLazy.submitList2(listOf(value.scenario))
            val index = concatAdapter.adapters.indexOf(aiTipAdapterLazy)
            concatAdapter.addAdapter(if (index < 0) 0 else index, listAdapterLazy)
        } else {
            listAdapterLazy.submitList2(listOf(value.scenario))
        }
        binding.gift.visibility = if (value.photoEnable) View.VISIBLE else View.GONE
        binding.like.text = value.intimacyValue.toString()
        binding.gift.visibility = if (value.firstPay) View.VISIBLE else View.GONE

        if (isGroupOpen()) {
            val groupProfile = value.groupInfo
            binding.groupAvatar.setAvatars(groupProfile.rolesDetail.map {
                it.avatar
            })
            // For groups this overwrites the single intimacy value written above.
            binding.like.text = groupProfile.intimacyValue.toString()
            binding.collect.isSelected = groupProfile.isCollect == 1
            binding.name.text = groupProfile.name
            binding.nameLabel.text = groupProfile.name
            binding.avatarBg.isSelected = groupProfile.isCollect == 1

            binding.rolesFrame.visibility = View.VISIBLE
            if (roleAdapterLazy.items != groupProfile.rolesDetail) {
                roleAdapterLazy.submitList2(listOf(null) + groupProfile.rolesDetail)
            }
            binding.price.text = buildSpannedString {
                bold {
                    append(groupProfile.point.toString())
                    append(" ")
                    append(getString(R.string.gems))
                }
                append("/")
                append(getString(R.string.message))
            }

            // The preview's tag remembers the last background loaded, so the image is fetched and
            // messageAdapter redrawn only when the background changes.
            if (binding.preview.tag != groupProfile.backgroundImage) {
                binding.preview.tag = groupProfile.backgroundImage
                roleBackground = groupProfile.backgroundImage
                binding.preview.load(groupProfile.backgroundImage) {
                    crossfade(100)
                    allowHardware(false)
                }
                messageAdapter.notifyDataSetChanged()
            }
        } else {
            updateSingleRoleInfo(value)
        }
    }
}

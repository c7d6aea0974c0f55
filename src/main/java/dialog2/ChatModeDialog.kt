/*
 * Shows a picker for three chat modes, coded 0, 1 and 2, and marks the current one from a
 * CharacterViewModel shared with the hosting activity. Tapping a mode opens a warning dialog whose
 * onNegative is a LifecycleLaunchAction. That action resets the chat, calls applyChatMode and
 * closes this dialog. applyChatMode logs an analytics event, sets the mode and saves it.
 */
package dialog2

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseDialogFragment
import app.util.appContext
import app.ext.bindClick
import app.viewmodel.CharacterViewModel
import com.dalvinor.dolly.databinding.DialogChatModeBinding
import com.dolly.ai.R
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.launch

class ChatModeDialog : BaseDialogFragment<DialogChatModeBinding>() {

    // Scoped to the hosting activity
    val viewModel by activityViewModels<CharacterViewModel> {
        // The factory runs only when the activity has no CharacterViewModel yet, so id and isGroup
        // come from the first dialog that creates it. Missing arguments become 0 and false.
        viewModelFactory {
            initializer {
                CharacterViewModel(
                    arguments?.getInt("id", 0) ?: 0,
                    arguments?.getBoolean("isGroup", false) ?: false
                )
            }
        }
    }

    override fun initViews() {
        binding.cancel.bindClick {
            dismiss()
        }

        binding.passion.isSelected = viewModel.chatMode == 0
        binding.tale.isSelected = viewModel.chatMode == 1
        binding.dialogue.isSelected = viewModel.chatMode == 2

        binding.passion.bindClick {
            showWarnDialog(0)
        }

        binding.tale.bindClick {
            showWarnDialog(1)
        }

        binding.dialogue.bindClick {
            showWarnDialog(2)
        }
    }

    private fun showWarnDialog(mode: Int) {
        val message = getString(R.string.switching_mode_warn)
        requireActivity().showCommonDialog { subtitle = message; onNegative = LifecycleLaunchAction(this@ChatModeDialog, mode) }
    }

    fun applyChatMode(mode: Int) {
        val eventName = when (mode) {
            0 -> "passion"
            1 -> "story"
            2 -> "chat"
            else -> ""
        }
        // An unknown mode logs no event but is still stored.
        if (eventName.isNotEmpty()) {
            FirebaseAnalytics.getInstance(appContext()).logEvent(
                eventName,
                null
            )
        }
        viewModel.chatMode = mode

        // Saving runs in the view model's scope, not the dialog's, so dismissing the dialog does
        // not cancel it.
        viewModel.viewModelScope.launch {
            viewModel.saveChatMode(mode)
        }
    }
}

/*
 * Bottom sheet for editing the text of the ReceivedTextMessage passed in the "message" argument.
 * Confirm sends the new text to the activity-scoped CharacterViewModel and closes, and cancel just
 * closes.
 */
package dialog2

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.base.BaseDialogFragment
import app.model.ReceivedTextMessage
import app.viewmodel.CharacterViewModel
import app.click.ClickListenerAdapter
import com.dalvinor.dolly.databinding.DialogModifyMessageBinding

class ModifyMessageDialog : BaseDialogFragment<DialogModifyMessageBinding>() {
    /**
     * Scoped to the activity, so the edit reaches the same CharacterViewModel the host screen
     * holds; the factory runs only if none exists yet.
     */
    private val viewModel: CharacterViewModel by activityViewModels(
        factoryProducer = {
            viewModelFactory {
                initializer {
                    CharacterViewModel()
                }
            }
        },
    )

    private val message: ReceivedTextMessage? by lazy {
        arguments?.getParcelable("message")
    }

    override fun initViews() {
        // Focus is requested after layout through post, and even when no message was passed.
        binding.messageContent.post { binding.messageContent.requestFocus() }
        // Without a message, neither button gets a listener.
        if (message == null) {
            return
        }
        binding.messageContent.setText(message?.message)
        // Puts the cursor at the end of the prefilled text, or at 0 if the text is null.
        binding.messageContent.setSelection(binding.messageContent.text?.length ?: 0)
        binding.confirm.setOnClickListener(ClickListenerAdapter {
            // Blank input is ignored and the dialog stays open.
            if (binding.messageContent.text.isNullOrBlank()) {
                return@ClickListenerAdapter
            }
            message?.let {
                viewModel.editMessage(it, binding.messageContent.text.toString())
            }
            dismiss()
        })
        binding.cancel.setOnClickListener(ClickListenerAdapter {
            dismiss()
        })
    }

    override val isBottomSheet = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Setting the dim amount to 0 removes the darkening behind the sheet.
        dialog?.window?.setDimAmount(0f)
    }
}

/*
 * Shows a small popup of actions for a pressed chat message, anchored to the message view. It
 * first hides the soft keyboard, then inflates the action layout into a focusable PopupWindow of
 * fixed height placed to overlap the anchor. The copy and translate buttons show or hide by
 * message type and translation state. Delete, translate and download each go to a separate handler
 * object that is given the popup. Copy and report are handled inline, and both dismiss the popup
 * themselves.
 */
package com.dalvinor.dolly.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.core.os.bundleOf

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import app.ui.callbacks.CharacterDismissHandler
import app.ui.callbacks.CharacterMessageClickHandler
import app.ui.callbacks.MultiActionHandler
import com.dalvinor.dolly.databinding.ItemCharacterActionBinding
import app.model.BaseMessage
import app.model.ReceivedTextMessage
import app.model.SendTextMessage
import app.store.AppStore
import app.ext.click

internal class CharacterActionPopupAction(private val activity: CharactersActivity) :
    (BaseMessage, View) -> Unit {
    override fun invoke(item: BaseMessage, v: View) {
        val window = activity.window
        val rootView = window.decorView
        // hide the soft keyboard before showing the popup
        if (Build.VERSION.SDK_INT >= 30) {
            rootView.windowInsetsController?.hide(WindowInsets.Type.ime())
        } else {
            // Any failure while hiding the keyboard on older releases is ignored, so the popup
            // still opens.
            try {
                val imm = rootView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(rootView.windowToken, 0)
            } catch (e: Throwable) {}
        }
        // A throwaway FrameLayout is given as parent with attachToRoot false, so the root's layout
        // params resolve without attaching it anywhere.
        val itemCharacterActionBinding = ItemCharacterActionBinding.inflate(activity.layoutInflater, FrameLayout(activity), false)
        // Converts 59 dp to pixels, adding 0.5 before truncating to round. At density 2.0 this
        // gives 118.5, which becomes 118.
        val popupHeight = Resources.getSystem().displayMetrics.let { (59 * it.density + 0.5f).toInt() }
        val popup = PopupWindow(
            itemCharacterActionBinding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            popupHeight,
            true
        )
        // Converts -49 dp the same way. At density 2.0, -97.5 truncates toward zero to -97, which
        // lifts the popup up over the anchor.
        val popupYOffset = Resources.getSystem().displayMetrics.let { (-49 * it.density + 0.5f).toInt() }
        popup.showAsDropDown(v, 0, popupYOffset, Gravity.START)
        val translate = itemCharacterActionBinding.translate.apply {
            // Shown only for a received text message that has no translation yet, is not being
            // translated, and has autoTranslate set to 1. A null systemParams hides it.
            visibility = if (((item is ReceivedTextMessage && item.translate.isEmpty() && !item.translating && AppStore.systemParams?.autoTranslate == 1))) View.VISIBLE else View.GONE
        }
        val copy = itemCharacterActionBinding.copy.apply {
            // Copy applies only to sent or received text messages.
            visibility = if (item is ReceivedTextMessage || item is SendTextMessage) View.VISIBLE else View.GONE
        }
        itemCharacterActionBinding.delete.click(CharacterMessageClickHandler(activity, item, popup))
        copy.click {
            // Copies the message text and closes the popup.
            (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText("message", item.text))
            popup.dismiss()
        }
        translate.click(MultiActionHandler(popup, item, activity, 0))
        itemCharacterActionBinding.download.click(
            CharacterDismissHandler(
                activity,
                popup
            )
        )
        // Dismisses first, then opens the report screen with the bot id under the key "id".
        itemCharacterActionBinding.report.click {
            popup.dismiss()
            activity.startActivity(Intent(activity, ReportActivity::class.java).putExtras(bundleOf("id" to activity.viewModel.botId)))
        }
    }

}

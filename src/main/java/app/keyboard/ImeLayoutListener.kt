/*
 * Turns each layout pass of the input popup into a keyboard height and sends changes to the
 * helper's height listeners. The height is the input popup's visible bottom minus the measuring
 * popup's, and lastHeight keeps the last value sent or recorded, so repeats are dropped.
 */
package app.keyboard

import android.view.View
import android.widget.TextView
import kotlin.math.max

class ImeLayoutListener(val helper: KeyboardPopupHelper) : View.OnLayoutChangeListener {
    var lastHeight : Int = 0

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed on each call; PopupPositioner registers it again whenever it re-shows the input
        // popup.
        helper.inputPopup.contentView.removeOnLayoutChangeListener(this)
        val wasShowing = helper.shown
        if (!wasShowing) {
            helper.shown = true
        }

        helper.inputPopup.contentView.getGlobalVisibleRect(helper.visibleFrame)
        helper.measurePopup.contentView.getGlobalVisibleRect(helper.contentFrame)

        // For example, visible bottoms of 1800 and 1000 give 800.
        val imeHeight = helper.visibleFrame.bottom - helper.contentFrame.bottom

        if (helper.pending) {
            if (wasShowing) {
                if (imeHeight != lastHeight) {
                    dispatchHeight(imeHeight)
                }
            } else {
                dispatchHeight(imeHeight)
            }
        } else {
            if (wasShowing) {
                if (imeHeight != lastHeight) {
                    dispatchHeight(imeHeight)
                }
            } else {
                lastHeight = imeHeight
            }
        }

        // dispatchHeight updates lastHeight, so a height already sent above is not sent again
        // here.
        if (imeHeight != lastHeight) {
            dispatchHeight(imeHeight)
        }

        if (helper.debugMode) {
            val textView = v as TextView
            textView.text = imeHeight.toString()
            textView.setPadding(0, 0, 0, max(imeHeight - textView.lineHeight, 0))
        }
    }

    fun dispatchHeight(height: Int) {
        if (helper.heightListeners.isNotEmpty()) {
            // Iterates a copy so listeners can change the list during dispatch.
            for (item in ArrayList(helper.heightListeners)) {
                item.onHeightChanged(height)
            }
        }
        lastHeight = height
    }
}

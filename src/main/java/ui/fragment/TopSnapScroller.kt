/*
 * Smooth-scrolls so the target item's top aligns with the list's top edge.
 */
package ui.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSnapScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}

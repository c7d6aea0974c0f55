/*
 * Smooth-scrolls a list so that the target item's bottom edge lines up with the list's bottom
 * edge.
 */
package com.dalvinor.dolly.ui.activity.group

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class GroupSmoothScroller(context: Context?) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference() = SNAP_TO_END

}

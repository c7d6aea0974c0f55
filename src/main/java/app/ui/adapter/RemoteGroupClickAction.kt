package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.model.RemoteGroup

/**
 * The clicked view is ignored, and every click starts the coroutine for the group captured here.
 */
class RemoteGroupClickAction(private val remoteGroup: RemoteGroup) : (View) -> Unit {
    override fun invoke(view: View) {
        e6.b_2.a(e6.c.a, null, StartOrCreateGroupCoroutine(remoteGroup, null), 3)
    }

}

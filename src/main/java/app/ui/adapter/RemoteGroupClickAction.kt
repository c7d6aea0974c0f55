/*
 * A click handler that ignores the clicked view and launches StartOrCreateGroupCoroutine for its
 * group in GlobalScope, outside any view lifecycle.
 */
package app.ui.adapter

import android.view.View
import com.dalvinor.dolly.model.RemoteGroup
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RemoteGroupClickAction(private val remoteGroup: RemoteGroup) : (View) -> Unit {
    override fun invoke(view: View) {
        GlobalScope.launch(block = StartOrCreateGroupCoroutine(remoteGroup))
    }

}

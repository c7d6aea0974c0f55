package app.keyboard

import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Lifecycle observer that runs cleanup on the activity's content view when the screen is destroyed.
 */
class WindowCleanupObserver(val owner: ImeController) : DefaultLifecycleObserver {
    override fun onDestroy(owner1: LifecycleOwner) {
        super.onDestroy(owner1)
        // Registered only on API 30 and above; runs once when the lifecycle reaches onDestroy.
        ViewCompat.setWindowInsetsAnimationCallback(owner.activity.findViewById<View>(android.R.id.content), null)

    }
}

/*
 * Keeps a list of live activities by adding each one when it is created and removing it when it is
 * destroyed. It also raises a shared flag when any activity outside four excluded screen types
 * starts, and forwards resume and pause events to Adjust. Callbacks arrive only after an instance
 * is registered with the Application.
 */
package app.startup

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.dalvinor.dolly.ui.activity.EmailSignInActivity
import com.dalvinor.dolly.ui.activity.MainActivity
import com.dalvinor.dolly.ui.activity.SignInActivity
import com.dalvinor.dolly.ui.activity.SplashActivity
import java.util.ArrayList

@SuppressLint("StaticFieldLeak")
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    companion object {
        /**
         * Shared across the process and never set back to false in this class, so once it is true
         * it stays true.
         */
        var foregroundStarted: Boolean = false
    }

    /**
     * Entries are in creation order, and each activity stays referenced here until its destroy
     * callback runs.
     */
    val activities = ArrayList<Activity>()
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        if (activity !is SplashActivity && activity !is SignInActivity && activity !is MainActivity && activity !is EmailSignInActivity) {
            foregroundStarted = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(activity)
    }
}

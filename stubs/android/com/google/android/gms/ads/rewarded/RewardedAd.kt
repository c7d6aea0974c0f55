// Stand-in for the outside library Google Mobile Ads (com.google.android.gms.ads.rewarded; its API
// module is not served here): only the members this app calls. There is no ad network here, so
// every load reports a failed load (no fill): a rewarded ad never loads and never gives a reward.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

abstract class RewardedAd {
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        /** Reports on the main thread, as the library does, that no ad could be loaded. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: RewardedAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                loadCallback.onAdFailedToLoad(LoadAdError(3, "No ad to show.", "com.google.android.gms.ads"))
            }
        }
    }
}

/** Told whether a rewarded ad loaded. */
abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

/** The reward a rewarded ad gives (the app reads nothing of it). */
interface RewardItem

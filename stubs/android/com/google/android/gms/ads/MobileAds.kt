// Stand-in for the outside library Google Mobile Ads (com.google.android.gms.ads; its API module is
// not served here): only the members this app calls. There is no ad network here: initialize does
// nothing, and no ad ever loads (see rewarded/RewardedAd.kt).
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.rewarded.RewardItem

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) {
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

/** Why an ad did not load. */
class LoadAdError(val code: Int, val message: String, val domain: String)

/** Why a loaded ad could not be shown. */
class AdError(val code: Int, val message: String, val domain: String)

/** Told what a full-screen ad does while it is shown. */
abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdImpression() {}
}

/** Told when the user has earned the reward of a rewarded ad. */
fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(rewardItem: RewardItem)
}

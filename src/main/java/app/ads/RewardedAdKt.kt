/*
 * Loads rewarded ads into CachedAd slots and shows them. loadAd checks these in order: the daily
 * limits for the purchase page and dialog, a still-fresh ad, a load already running and a missing
 * unit id; only then does it start a load on EventLoggerHolder. showAd takes the cached ad out of
 * its slot, reports whether a reward was earned and refills the slot.
 */
package app.ads

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.event.EventLoggerHolder
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardedAd
import app.util.appContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal fun loadAd(ad: CachedAd, retry: Boolean = true): Job? {
    if (ad == AdType.BUY_PAGE && !AdFreeHelper.canShowBuyPage) {
        return null
    }
    if (ad == AdType.BUY_DIALOG && !AdFreeHelper.canShowBuyDialog) {
        return null
    }
    if (ad.isAvailable) {
        return null
    }
    // Returning the running Job keeps concurrent callers from starting a second load for the same
    // slot.
    if (ad.loadJob?.isActive == true) {
        return ad.loadJob
    }
    AdFreeHelper.getAdUnitId(ad).orEmpty().isEmpty().let {
        if (it) {
            return null
        }
    }
    return EventLoggerHolder.launch {
        ad.toString()
        // Non-null here because the unit id was checked above, before launching.
        val adUnitId = AdFreeHelper.getAdUnitId(ad)!!
        val loadedAd =
            suspendCancellableCoroutine<RewardedAd?> { cont ->
                val adRequest = AdRequest.Builder().build()
                RewardedAd.load(
                    appContext(),
                    adUnitId,
                    adRequest,
                    RewardedLoadCallback(cont),
                )
            }
        // A SING load that comes back null is retried once. loadJob is cleared first because this
        // Job is still active and would otherwise make the inner call just return it.
        if (loadedAd == null && ad == AdType.SING && retry) {
            ad.loadJob = null
            loadAd(ad, retry = false)
        }
        loadedAd?.apply {
            ad.rewardedAd = this
            ad.loadedAt = System.currentTimeMillis()
        }
    }.apply {
        ad.loadJob = this
    }
}

fun showAd(
    activity: FragmentActivity,
    ad: CachedAd,
    callback: (success: Boolean) -> Unit,
) {
    if (!ad.isAvailable && activity.lifecycle.currentState != Lifecycle.State.RESUMED) {
        // 广告不可用且页面不在前台，返回false
        return callback(false)
    }
    val rewardedAd =
        if (ad.isAvailable) {
            // Clearing the slot as the ad is taken means a loaded ad is handed out by this path at
            // most once.
            ad.rewardedAd.apply { ad.rewardedAd = null }
        } else {
            null
        } ?: return callback(false) // 广告加载失败，或者广告拉取失败，直接走
    var earned = false
    rewardedAd.fullScreenContentCallback =
        object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // 广告页面出现
            }

            // Dismissal reports earned, which only the reward listener sets, when a reward is
            // granted during the show.
            override fun onAdDismissedFullScreenContent() {
                callback.invoke(earned)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                callback.invoke(false)
            }

            override fun onAdImpression() {
                // 广告展示
            }
        }
    rewardedAd.show(activity, OnUserEarnedRewardListener { earned = true })
    if (ad != AdType.SING) {
        // 展示后重新加载广告
        loadAd(ad)
    }
}

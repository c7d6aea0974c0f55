package app.ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes the waiting load with the loaded ad, or with null when the load failed. */
class RewardedLoadCallback(private val cont: CancellableContinuation<RewardedAd?>) : RewardedAdLoadCallback() {
    override fun onAdLoaded(ad: RewardedAd) {
        if (cont.isActive) cont.resume(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        if (cont.isActive) cont.resume(null)
    }
}

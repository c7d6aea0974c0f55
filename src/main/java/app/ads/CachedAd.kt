/*
 * Holds one cached rewarded ad with its load time and its load Job; isAvailable treats an ad older
 * than 50 minutes (3,000,000 ms) as gone and clears it, so reading that getter can change state.
 */
package app.ads

import com.google.android.gms.ads.rewarded.RewardedAd
import java.util.UUID
import kotlinx.coroutines.Job

class CachedAd {
    var rewardedAd: RewardedAd? = null
    var loadedAt = System.currentTimeMillis()
    val uuid = UUID.randomUUID().toString()
    var loadJob: Job? = null
    val isAvailable: Boolean
        get() {
            if (System.currentTimeMillis() - loadedAt > 50 * 60 * 1000) {
                rewardedAd = null
            }
            return rewardedAd != null
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CachedAd) return false
        if (rewardedAd != other.rewardedAd) return false
        if (loadedAt != other.loadedAt) return false
        // The uuid is random per instance, so two distinct objects are never equal and equality
        // acts like identity.
        if (uuid != other.uuid) return false
        return true
    }

    override fun hashCode(): Int = ((rewardedAd?.hashCode() ?: 0) * 31 + loadedAt.hashCode()) * 31 + uuid.hashCode()

    override fun toString(): String = "Ad(ad=$rewardedAd, time=$loadedAt, uuid=$uuid)"
}

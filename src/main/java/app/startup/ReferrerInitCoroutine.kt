package app.startup

import androidx.core.content.edit
import app.store.AppStore
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume
import app.util.appContext

/**
 * Fetches the Google Play install referrer using the Install Referrer API.
 *
 * Returns null if the service is unavailable or Play does not provide a referrer.
 */
private suspend fun getReferrer(): ReferrerDetails? = suspendCancellableCoroutine { cont ->
    val client = InstallReferrerClient.newBuilder(appContext()).build()
    cont.invokeOnCancellation { runCatching { client.endConnection() } }

    // Resumes at most once and always ends the connection; errors from either step are swallowed
    // so a late or repeated callback cannot throw.
    fun resumeWithDetails(details: ReferrerDetails?) {
        // Guard against double resume.
        runCatching { if (cont.isActive) cont.resume(details) }
        runCatching { client.endConnection() }
    }

    client.startConnection(object : InstallReferrerStateListener {

        /**
         * Resumes with the referrer details on [InstallReferrerClient.InstallReferrerResponse.OK]
         * and with null on the known error codes.
         */
        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    // If reading installReferrer throws, nothing resumes here and the caller's
                    // timeout ends the wait and the connection.
                    runCatching { resumeWithDetails(client.installReferrer) }
                }

                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED,
                InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR,
                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE,
                InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {
                    resumeWithDetails(null)
                }

                else -> resumeWithDetails(null)
            }
        }

        override fun onInstallReferrerServiceDisconnected() {
            resumeWithDetails(null)
        }
    })
}

internal suspend fun initReferrer() {
    // Any exception, including null prefs, is printed and swallowed; the in-memory referrer may
    // then be set without being saved.
    runCatching {
        // After 14893 ms the lookup is given up; a timeout or null referrer becomes an empty
        // string, so prefs always receive a non-null value.
        val referrer = withTimeoutOrNull(14893L) {
            val details = getReferrer()
            details?.installReferrer
        }.orEmpty()

        AppStore.referrer = referrer
        AppStore.prefs!!.edit { putString("referring", referrer) }
    }.onFailure {
        it.printStackTrace()
    }
}

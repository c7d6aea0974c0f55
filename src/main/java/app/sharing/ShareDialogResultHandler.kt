/*
 * Handles the result of a share dialog activity by claiming the pending call with the same call id
 * and request code, then turning the returned intent into a logged cancel or error, or into a
 * result bundle. The call is taken and cleared under the registry lock before the intent is read.
 * Calls into PendingCall and PlatformProtocol are skipped while ErrorReporter.hasFailed flags that
 * class, and their throwables are reported rather than rethrown.
 */
package app.sharing

import android.content.Intent
import android.os.Bundle
import core.OperationCanceledException
import files.FileUtils
import platform.AttachmentStore
import platform.CallbackRegistry
import platform.PendingCall
import platform.PlatformProtocol
import reporting.ErrorReporter

/**
 * requestCode must equal the pending call's request code for a result to be claimed.
 */
class ShareDialogResultHandler(@JvmField val requestCode: Int) : CallbackRegistry.Callback {
    override fun onActivityResult(resultCode: Int, intent: Intent?): Boolean {
        val resultProcessor = kotlin.jvm.internal.i_2()
        // A null call id leaves pendingCall null, so the method returns false without touching the
        // registry.
        val callId = PlatformProtocol.getCallIdFromIntent(intent)
        // Take the pending call if it belongs to this result, clearing it from the registry
        val pendingCall: PendingCall? = if (callId != null) {
            val registry = PendingCall.registry
            synchronized(registry) {
                val current = if (!ErrorReporter.hasFailed(PendingCall::class.java)) {
                    try {
                        PendingCall.current
                    } catch (e: Throwable) {
                        ErrorReporter.report(PendingCall::class.java, e)
                        null
                    }
                } else {
                    null
                }
                // Both ids must match; for example, a current call with request code 5 seen by a
                // handler with requestCode 7 yields null and stays registered.
                if (current != null && current.getCallId() == callId && current.getRequestCode() == requestCode) {
                    registry.setCurrent(null)
                    current
                } else {
                    null
                }
            }
        } else {
            null
        }
        // Stays true whenever a call was matched, even if the intent reports an error or cancel;
        // only an unmatched result returns false.
        var success = true
        var resultData: Bundle? = null

        if (pendingCall != null) {
            // The call's attachment directory is deleted before the result is parsed, whatever the
            // outcome; a null directory skips this.
            AttachmentStore.getAttachmentsDirectory(pendingCall.getCallId(), false)?.let { file -> FileUtils.deleteRecursively(file) }

            // Null without an intent; otherwise errorData stays null unless the intent is flagged
            // as an error, and is passed to getErrorException either way.
            val exception2 = intent?.let { data ->
                var errorData: Bundle? = null
                if (!ErrorReporter.hasFailed(PlatformProtocol::class.java)) {
                    try {
                        var isError = false
                        if (!ErrorReporter.hasFailed(PlatformProtocol::class.java)) {
                            try {
                                val bridgeArgs = PlatformProtocol.getBridgeArguments(data)
                                // With bridge arguments the flag is their "error" key, and without
                                // them it is the ERROR_TYPE status extra; the details read below
                                // follow the same split.
                                isError = if (bridgeArgs != null) {
                                    bridgeArgs.containsKey("error")
                                } else {
                                    data.hasExtra("com.facebook.platform.status.ERROR_TYPE")
                                }
                            } catch (e: Throwable) {
                                ErrorReporter.report(PlatformProtocol::class.java, e)
                            }
                        }
                        if (isError) {
                            val bridgeArgs = PlatformProtocol.getBridgeArguments(data)
                            errorData = if (bridgeArgs != null) bridgeArgs.getBundle("error") else data.extras
                        }
                    } catch (e: Throwable) {
                        ErrorReporter.report(PlatformProtocol::class.java, e)
                    }
                }
                PlatformProtocol.getErrorException(errorData)
            }
            if (exception2 != null) {
                // Neither branch calls the result processor.
                if (exception2 is OperationCanceledException) {
                    ShareResultLogger.logResult("cancelled", null)
                } else {
                    ShareResultLogger.logResult("error", exception2.message)
                }
            } else {
                if (intent != null && !ErrorReporter.hasFailed(PlatformProtocol::class.java)) {
                    try {
                        val version = PlatformProtocol.getVersionFromIntent(intent)
                        val extras = intent.extras
                        // A bucketed version takes the nested RESULT_ARGS bundle; otherwise, or
                        // with no extras, resultData is the extras themselves, possibly null.
                        if (PlatformProtocol.isBucketedVersion(version) && extras != null) {
                            resultData = extras.getBundle("com.facebook.platform.protocol.RESULT_ARGS")
                        } else {
                            resultData = extras
                        }
                    } catch (e: Throwable) {
                        ErrorReporter.report(PlatformProtocol::class.java, e)
                    }
                }

                // Reached with null resultData when there is no intent or the read above failed.
                resultProcessor.E(pendingCall, resultData)
            }
        } else {
            success = false
        }

        return success
    }
}

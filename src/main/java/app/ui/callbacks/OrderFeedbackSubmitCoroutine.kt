/*
 * Submits an order feedback form. It uploads every non-null screenshot in parallel, gathers the
 * returned URLs, and then posts them with the form fields to the feedback endpoint. The call
 * suspends until every upload has finished before it builds the request.
 */
package app.ui.callbacks

import app.api.ApiClient
import com.dalvinor.dolly.ui.activity.OrderFeedbackActivity
import com.dolly.ai.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class OrderFeedbackSubmitCoroutine(private val activity: OrderFeedbackActivity) {
    suspend operator fun invoke(scope: CoroutineScope) {
        with(scope) {
            val urls = mutableListOf<String>()

            val deferred = activity.screenshotUris.filterNotNull().map { uri ->
                async {
                    // runCatching drops a failed upload and an empty URL is skipped, so one bad
                    // image does not fail the others.
                    runCatching {
                        val url = OrderFeedbackActivity.readImageData(activity, uri)
                        if (url.isNotEmpty()) urls.add(url)
                    }
                }
            }

            deferred.awaitAll()

            // With no screenshots, or none uploaded, nothing is sent and the user sees a retry
            // message.
            if (urls.isEmpty()) {
                activity.showToast(activity.getString(R.string.network_poor_try_again))
                return
            }

            val body: Map<String, Any> = mapOf(
                "reason_content" to "Order Feedback",
                "reason_id" to 9,
                "detail" to activity.binding.inputDetail.text.toString(),
                "type" to 2,
                "task_id" to activity.feedbackTaskId,
                "apple_order_id" to activity.binding.inputNumber.text.toString(),
                "email" to activity.binding.inputEmail.text.toString(),
                "image_list" to urls
            )

            val response = ApiClient.service.submitFeedback(body)
            // Only code 1 counts as success and closes the screen; any other code keeps the form
            // open for another try.
            if (response.code == 1) {
                activity.showToast(activity.getString(R.string.feedback_success))
                activity.finish()
            } else {
                activity.showToast(activity.getString(R.string.network_poor_try_again))
            }
        }
    }
}

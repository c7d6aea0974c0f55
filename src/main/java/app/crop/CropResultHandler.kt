/*
 * One class fills several unrelated callback roles, and each method casts the one handler field to
 * the type it needs. Task-state creation reads a list of task items. Event upload and the
 * transport runtime read a provider. Crop results go to a CropActivity, and the Play services task
 * result goes to a cancellable continuation. Only the methods that match what handler really holds
 * can run; the others fail at their cast. The no-argument constructor leaves handler null, so it
 * must be set before any method is used.
 */
package app.crop

import android.app.Activity
import android.content.Intent
import android.net.Uri
import callback.TransportCallback
import clock.ClockSource
import com.dalvinor.dolly.ui.activity.CropActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.callback.BitmapCropCallback
import config.ConfigProvider
import telemetry.encoding.EventRecord
import inject.ClientProvider
import kotlinx.coroutines.CancellableContinuation
import scheduling.SchedulerSpec.SchedulerFlag
import scheduling.SchedulerSpec.SchedulerFlags
import scheduling.TransportRuntime
import scheduling.TransportSettings
import supply.ConfigSupplier
import taskitem.TaskItem
import taskstate.DirectoryLoadTaskState
import taskstate.PartialLoadTaskState
import taskstate.TaskState
import transport.EventClient
import transport.EventPayload
import transport.EventPriority
import transport.JsonEncoding
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.seconds

class CropResultHandler() : TaskStateFactory, BitmapCropCallback, OnCompleteListener<Any?>, TransportCallback, ConfigSupplier {

    var handler: Any? = null

    constructor(handler: Any?) : this() {
        this.handler = handler
    }

    /**
     * Only the first item decides the state. If it is a directory, the whole list goes to
     * DirectoryLoadTaskState with 1; otherwise it goes to PartialLoadTaskState. An empty list
     * throws IndexOutOfBoundsException at list[0].
     */
    override fun createState(): TaskState {
        val list = selectedItems
        return if (list[0].isDirectory) {
            DirectoryLoadTaskState(list, 1)
        } else {
            PartialLoadTaskState(list)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override val selectedItems: List<TaskItem> get() = handler as List<TaskItem>

    /**
     * True only for exactly one item that is a directory; two directories, or a single file, give
     * false.
     */
    override val isSingleDirectory: Boolean
        get() {
            @Suppress("UNCHECKED_CAST")
            val list = handler as List<TaskItem>
            return list.size == 1 && list[0].isDirectory
        }

    /**
     * Gets the client from the ClientProvider handler, opens a transport named
     * FIREBASE_APPQUALITY_SESSION with json encoding, and logs the event at DEFAULT priority.
     */
    fun uploadEvents(event: EventRecord) {
        ((handler as ClientProvider).get() as EventClient)
            .uploadToClearcut(
                "FIREBASE_APPQUALITY_SESSION",
                JsonEncoding("json"),
                androidx.core.view.inputmethod.a_2(this, 25)
            )
            .log(
                EventPayload(event, EventPriority.DEFAULT, null),
                android.support.v4.media.c(13)
            )
    }

    /**
     * Builds a TransportRuntime from the clock the ConfigProvider handler supplies and one
     * TransportSettings per priority. The first values are 30000 ms for DEFAULT, 1000 ms for
     * HIGHEST and 86400000 ms for VERY_LOW, and each second value is 86400000 ms. Only VERY_LOW
     * carries the DEVICE_IDLE flag.
     */
    override fun get(): Any {
        val clock = (handler as ConfigProvider).get() as ClockSource?
        val map = hashMapOf<EventPriority, SchedulerFlags>(
            EventPriority.DEFAULT to TransportSettings(
                30.seconds.inWholeMilliseconds,
                1.days.inWholeMilliseconds,
                emptySet()
            ),
            EventPriority.HIGHEST to TransportSettings(
                1.seconds.inWholeMilliseconds,
                1.days.inWholeMilliseconds,
                emptySet()
            ),
            EventPriority.VERY_LOW to TransportSettings(
                1.days.inWholeMilliseconds,
                1.days.inWholeMilliseconds,
                setOf(SchedulerFlag.DEVICE_IDLE)
            )
        )

        // The map is built before this check, but a null clock throws here, before the priority
        // check runs.
        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        }
        // The map holds three keys, so this passes only while EventPriority has at most three
        // values. Adding a priority without an entry above makes get throw IllegalStateException.
        check(map.keys.size >= EventPriority.values().size) {
            "Not all priorities have been configured"
        }
        return TransportRuntime(clock, map)
    }

    override fun onBitmapCropped(
        resultUri: Uri,
        offsetX: Int,
        offsetY: Int,
        imageWidth: Int,
        imageHeight: Int
    ) {
        (handler as CropActivity).apply {
            val resultIntent = Intent()
            // Read from the activity's crop view when the callback fires, so it is the ratio in
            // effect at that moment.
            val cropAspectRatio = binding.ucrop.cropImageView.targetAspectRatio
            setResult(Activity.RESULT_OK, resultIntent
                .putExtra(UCrop.EXTRA_OUTPUT_URI, resultUri)
                .putExtra(UCrop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, cropAspectRatio)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, imageWidth)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, imageHeight)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_X, offsetX)
                .putExtra(UCrop.EXTRA_OUTPUT_OFFSET_Y, offsetY)
            )
            // Runs after setResult, so the result intent is in place when the activity closes and
            // returns to its caller.
            finish()
        }

    }

    override fun onCropFailure(throwable: Throwable) {
        (handler as CropActivity).apply {
            // The throwable travels back to the caller as the EXTRA_ERROR extra, paired with
            // RESULT_ERROR.
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, throwable))
            finish()
        }
    }

    /**
     * Turns the finished task into a coroutine result. A failure resumes with the exception. A
     * cancelled task with no exception cancels the continuation with no cause. Any other task
     * resumes with its result.
     */
    override fun onComplete(task: Task<Any?>) {
        val exception = task.exception
        @Suppress("UNCHECKED_CAST")
        val continuation = handler as CancellableContinuation<Any?>
        // The exception is checked before isCanceled, so a cancelled task that also carries an
        // exception resumes with failure rather than cancellation.
        if (exception == null) {
            if (task.isCanceled()) {
                continuation.cancel(null)
            } else {
                val result3 = task.result
                continuation.resumeWith(Result.success(result3))
            }
        } else {
            continuation.resumeWith(Result.failure(exception))
        }
    }
}

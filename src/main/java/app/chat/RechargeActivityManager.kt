/*
 * Fetches a promotional activity config, caches the first activity's icon and animation files in
 * the app's files directory, and drives a Lottie view from them. init starts one coroutine that
 * stores the config in activityConfig and then starts both downloads. Every file lookup reads that
 * shared field, so nothing resolves until the config has arrived. Downloads write to a ".temp"
 * sibling that is renamed after downloadImage returns. showEnterAnimation keeps the name of what
 * it shows in the view's tag and falls back to the bundled asset when there is no icon file or
 * loading fails.
 */
package app.chat

import app.api.BotApiClient
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.dalvinor.dolly.model.ActListBean
import com.dalvinor.dolly.model.ActivityConfig
import kotlinx.coroutines.launch
import app.event.EventLoggerHolder
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream
import app.util.appContext
import kotlinx.coroutines.Job
import app.dolly.util.downloadImage
import app.dolly.util.fileNameOf

object RechargeActivityManager {
    /**
     * Set only by init's coroutine. While it is null, every lookup returns null and every download
     * returns early.
     */
    var activityConfig: ActivityConfig? = null

    private var initJob: Job? = null
    private var iconDownloadJob: Job? = null
    private var animationDownloadJob: Job? = null
    /**
     * A job with an empty body, returned by downloadIcon when there is nothing to download, so its
     * callers always receive a Job.
     */
    private val emptyJob = EventLoggerHolder.launch {  }
    fun init() {
        if (!CustomerManager.canUseFeature()) return
        // A new fetch starts only when no init job exists or the previous one has finished.
        // Repeated calls during a request do not duplicate it, but a call after it completes
        // fetches again.
        if (initJob == null || initJob?.isActive == false) {
            initJob = EventLoggerHolder.launch {
                val config = BotApiClient.api.getActivityConfig(mapOf<String,String>())
                activityConfig = config.data
                // Runs after activityConfig is assigned because both downloads read their URLs
                // from it.
                downloadIcon()
                downloadAnimation()
            }

        }
    }
    fun isReady() :Boolean{
        activityConfig.toString()
        val products = activityConfig?.actList?.firstOrNull()?.productList?.firstOrNull()?.appleId
        products?.length
        getAnimationFile()
        getIconFile()
        // Ready needs a non-empty appleId on the first product of the first activity, plus both
        // files on disk. getAnimationFile may start a download as a side effect.
        return activityConfig?.actList?.firstOrNull()?.productList?.firstOrNull()?.appleId.isNullOrEmpty().not() &&
                getAnimationFile()!=null&&getIconFile()!=null
    }
    fun downloadIcon():Job {
        val url = activityConfig?.actList?.firstOrNull()?.iconUrl ?: return emptyJob
        if (url.isEmpty()) return emptyJob
        val path = url.fileNameOf()
        if (path.isEmpty()) return emptyJob
        // Concurrent callers get the running job and share a single download.
        if (iconDownloadJob?.isActive == true) {
            return iconDownloadJob!!
        }
        val file = File(appContext().filesDir, path)
        appContext().filesDir.toString()
        // A non-empty file counts as already downloaded.
        if (file.exists() && file.length() > 0) return emptyJob
        if (url.isNotEmpty()) {
            // For example, a file "a.png" downloads to "<filesDir>/a.png.temp" and is renamed to
            // "a.png" only after downloadImage returns.
            val tempPath = "${file.absolutePath}.temp"
            iconDownloadJob = EventLoggerHolder.launch {
                downloadImage(url,tempPath)
                File(tempPath).renameTo(file)
            }
            return iconDownloadJob!!
        }
        return emptyJob
    }
    fun getIconFile():File?{
        val url = activityConfig?.actList?.firstOrNull()?.iconUrl ?: return null
        if (url.isEmpty()) return null
        val path = url.fileNameOf()
        if (path.isEmpty()) return null
        val file = File(appContext().filesDir, path)
        if (file.exists()) {
            return file
        } else {
            return null
        }
    }
    fun getAnimationFile():File?{
        val url = activityConfig?.actList?.firstOrNull()?.picUrl ?: return null
        if (url.isEmpty()) return null
        val fileName = url.fileNameOf()
        if (fileName.isEmpty()) return null
        // Only the two formats that loadAnimationFile can parse are accepted.
        if (!fileName.endsWith("json") && !fileName.endsWith("zip")) {
            return null
        }
        val file = File(appContext().filesDir, fileName)
        if (file.exists()) {
            return file
        }
        // A missing file starts a download, and downloadAnimation's guards skip it if one is
        // already running. This call still returns null, so a later call finds the file.
        downloadAnimation()
        return null
    }
    private fun downloadAnimation(){
        val url = activityConfig?.actList?.firstOrNull()?.picUrl ?: return
        if (url.isEmpty()) return
        val fileName = url.fileNameOf()
        if (fileName.isEmpty()) return
        // Same single-download guard as downloadIcon.
        if (animationDownloadJob?.isActive == true) return
        val file = File(appContext().filesDir, fileName)
        if (file.exists() && file.length() > 0) return
        if (url.isNotEmpty()) {
            val tempPath = "${file.absolutePath}.temp"
            animationDownloadJob = EventLoggerHolder.launch {
                downloadImage(url,tempPath)
                File(tempPath).renameTo(file)
            }
        }

    }
    /**
     * While a list scrolls the entry steps out of the way: the badge stops and is faded out; its
     * drag area [layout] stays where the user left it. The cleared tag lets the next
     * showEnterAnimation play the entry again.
     */
    @Suppress("UNUSED_PARAMETER")
    fun hideEnterAnimation(view: LottieAnimationView, layout: View) {
        view.tag = null
        view.cancelAnimation()
        view.alpha = 0f
    }
    fun showEnterAnimation(view: LottieAnimationView){
        view.alpha = 1f
        val file = getIconFile()
        if (file != null) {
            // An equal tag means this icon is already loaded, so reloading is skipped.
            if (view.tag == file.name) {
                return
            }
            view.tag = file.name
            // If loading fails, the tag switches to the default name and the bundled animation
            // plays instead.
            loadAnimationFile(view,file){ view.tag = "activity_enter.json"
                view.playDefaultAnimation()
            }
        }else{
            // The default animation is already showing.
            if (view.tag == "activity_enter.json") {
                return
            }
            view.tag = "activity_enter.json"
            view.playDefaultAnimation()
        }
    }
    fun loadAnimationFile(view: LottieAnimationView,file: File,onFailed:()->Unit){
        val fileName = file.name
        // The parser is chosen by file suffix, and file.name serves as the composition cache key.
        // Zip results go to LottieResultHandler with 0, and json results go to
        // LottieFileResultListener. Any other suffix calls onFailed at once.
        if (fileName.endsWith("zip")) {
            val context = appContext()
            val zis = ZipInputStream(FileInputStream(file))
            val result = LottieCompositionFactory.fromZipStream(
                context,
                zis,
                file.name
            )
            result.addListener(LottieResultHandler(view, 0))
            result.addFailureListener(LottieFailureLogger(onFailed))
        } else if (fileName.endsWith("json")) {
            val stream = FileInputStream(file)
            val result = LottieCompositionFactory.fromJsonInputStream(stream, file.name)
            result.addListener(LottieFileResultListener(view))
            result.addFailureListener(LottieFailureLogger(onFailed))
        } else {
            onFailed()
        }
    }
    fun LottieAnimationView.playDefaultAnimation(){
        val context = appContext()
        val fileName = "asset_activity_enter.json"
        // Loads the asset "activity_enter.json" under the cache key "asset_activity_enter.json",
        // which differs from the tag value that showEnterAnimation sets.
        val result = LottieCompositionFactory.fromAsset(context, "activity_enter.json", fileName)
        result.addListener(LottieResultHandler(this, 1))
        result.addFailureListener(LottieFailureLogger())
    }
    suspend fun reportActivityProducts(config: ActListBean){
        // Product ids are joined with commas, so ids 3 and 7 are sent as "3,7".
        BotApiClient.api.dealActivityItem(mapOf("act_id" to config.id,
            "product_list" to config.productList.joinToString(",") { it.id.toString() }))
    }
}

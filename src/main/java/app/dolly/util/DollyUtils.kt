/*
 * Gathers app-wide helpers: blurring a BlurView, copying and sharing text, formatting today's
 * date, loading images with Coil, launching a crop screen and downloading a URL into a file. Every
 * image-loading entry point funnels into the AppCompatImageView.loadImage extension. That
 * extension builds one request, gives a fixed set of placeholder drawables a pulsing animation and
 * enqueues the request on the context's image loader. The clipboard, toast and share helpers use
 * the application context from appContext, not a caller-supplied one.
 */
package app.dolly.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import animation.listener.PulsingImageDrawable
import com.dalvinor.dolly.ui.activity.CropActivity
import com.dolly.ai.R
import app.blur.BlurEngine
import app.blur.RenderNodeBlur
import app.blur.RenderScriptBlur
import app.blur.ViewBlurController
import eightbitlab.com.blurview.BlurView
import app.util.appContext
import coil.imageLoader
import coil.request.ImageRequest
import coil.transition.CrossfadeTransition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DollyUtils {

    /**
     * apply blur to target view
     */
    fun applyBlur(view: BlurView, blurRadius: Float, cornerRadius: Float) {
        val radius = blurRadius
        // The parent is the blur source, so the view must already sit inside a ViewGroup;
        // otherwise this cast throws.
        val windowBackground = view.parent as ViewGroup
        // A corner radius of zero or less leaves the outline and clipping as they were.
        if (cornerRadius > 0) {
            view.run {
                outlineProvider = RoundOutlineProvider(cornerRadius)
                clipToOutline = true
            }
        }
        // RenderNodeBlur is used on Android 12 (API 31) and later; older versions fall back to
        // RenderScriptBlur built with the application context.
        val algorithm: BlurEngine =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                RenderNodeBlur()
            } else {
                RenderScriptBlur(appContext())
            }
        // The old controller is destroyed before view.blurController is overwritten, because
        // afterwards it can no longer be reached here.
        view.blurController.destroy()
        // The new controller reuses the view's current overlay color, so the tint carries over to
        // the replacement.
        val blurController = ViewBlurController(view, windowBackground, view.overlayColor, algorithm)
        view.blurController = blurController
        blurController.blurRadius = radius
    }

    /**
     * copy text to clipboard
     */
    fun copyTextSafely(text: String) {
        // Any failure is swallowed, and a null clipboard service simply skips the copy.
        runCatching {
            val cmb = appContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            cmb?.setPrimaryClip(ClipData.newPlainText("text", text))
        }
    }

    /**
     * copy text to clipboard
     */
    fun String.copyWithToast() {
        // Unlike copyTextSafely, this uses a hard cast and no runCatching, so a missing clipboard
        // service throws before the toast is shown.
        val clipboard = appContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", this)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(
            /* context = */ appContext(),
            /* text = */ appContext().getString(R.string.copy_to_clipboard),
            /* duration = */ Toast.LENGTH_SHORT
        ).show()
    }

    /**
     * get current formatted date
     * pattern yyyy-MM-dd
     */
    fun currentDate(): String {
        // A new formatter is made on each call and formats the current moment in the default time
        // zone, with zero-padded month and day.
        val df =
            SimpleDateFormat(
                /* pattern = */ "yyyy-MM-dd",
                /* locale = */ Locale.getDefault()
            )
        return df.format(Date())
    }

    /**
     * 加载图片
     *
     * @param data 图片地址
     * @param placeHolder 有些图片需要本地占位图
     * @param builder 额外的请求配置
     */
    fun AppCompatImageView.loadImage(data: Any?, placeHolder: Int, builder: ImageRequest.Builder.() -> Unit = NoOpBlockAction) {
        val imageLoader = context.imageLoader
        val request = ImageRequest.Builder(context)
        request.data(data)
        request.target(this)
        // Each load cross-fades from the placeholder to the image over 600 ms.
        request.transitionFactory(CrossfadeTransition.Factory(600))

        // Only these five drawables get an animated PulsingImageDrawable as the placeholder, and
        // in that branch the resource id itself is not set as the placeholder.
        when (placeHolder) {
            R.drawable.holder_avatar, R.drawable.holder_gen_model, R.drawable.holder_image, R.drawable.square_holder,
            R.drawable.role_holder ->

                PulsingImageDrawable().apply {
                    request.placeholder(this)
                    // One drawable fills all four listener roles, so its pulse starts with the
                    // request and stops on cancel, success or error.
                    request.listener(AnimatedRequestListener(this, this, this, this))
                }

            else -> {
                request.placeholder(placeHolder)
            }
        }
        // In both branches the placeHolder resource is also the error image.
        request.error(placeHolder)
        // The caller's block runs last, so it can override the data, target, placeholder, error
        // image or listener set above.
        builder(request)
        // enqueue returns at once; the image is delivered to the view asynchronously.
        imageLoader.enqueue(request.build())
    }

    // The same loader, called with the view as the first argument.
    @JvmName("loadImageInto")
    fun loadImage(view: AppCompatImageView, data: Any?, placeHolder: Int, builder: ImageRequest.Builder.() -> Unit = NoOpBlockAction) {
        view.loadImage(data, placeHolder, builder)
    }


    fun AppCompatImageView.loadImageWithDefaults(data: Any?, placeHolder: Int) {
        // Passing NoOpBlockAction adds no extra request settings, so the result is the plain
        // loadImage behaviour.
        loadImage(data, placeHolder, NoOpBlockAction)
    }


    /**
     * share something by system
     */
    fun shareText(text: String) {
        // Any exception from startActivity, such as no app handling ACTION_SEND, is swallowed.
        runCatching {
            val shareIntent =
                Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, text)
                    type = "text/plain"
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context rather than from an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            appContext().startActivity(shareIntent)
        }
    }

    /**
     * 拉起裁剪页
     */
    fun startCrop(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>,
        sourceUri: Uri,
        aspectRatioX: Int = 1,
        aspectRatioY: Int = 1,
        circleDimmed: Boolean = false
    ) {
        // The output path is files/fileDir/ plus the current millis plus .png. Any existing file
        // there is deleted, and missing parent folders are made before an empty file is created
        // for the crop screen to write into.
        val outputUri = File(
            appContext().filesDir, "fileDir/" + System.currentTimeMillis() + ".png"
        ).apply {
            if (exists()) {
                delete()
            }
            parentFile?.mkdirs()
            createNewFile()
        }.let {
            Uri.fromFile(it)
        }

        Intent(activity, CropActivity::class.java).apply {
            // The extra keys use the com.yalantis.ucrop names, so whatever reads them must use
            // these exact strings.
            putExtra("com.yalantis.ucrop.InputUri", sourceUri)
            putExtra("com.yalantis.ucrop.AspectRatioX", aspectRatioX)
            putExtra("com.yalantis.ucrop.AspectRatioY", aspectRatioY)
            putExtra("com.yalantis.ucrop.OutputUri", outputUri)
            putExtra("com.yalantis.ucrop.CircleDimmedLayer", circleDimmed)
        }.let {
            // The result comes back through the launcher's callback; the activity parameter only
            // serves to build the intent.
            launcher.launch(it)
        }
    }
}

/**
 * Downloads url into the file at path, replacing it.
 */
suspend fun downloadImage(url: String, path: String) = withContext(Dispatchers.IO) {
    // Runs on the IO dispatcher. A network or file error propagates to the caller after both
    // streams are closed.
    URL(url).openStream().use { input ->
        File(path).outputStream().use { input.copyTo(it) }
    }
}

/**
 * The local file name a downloaded url is kept under: its last path segment.
 */
fun String.fileNameOf(): String = substringAfterLast('/')

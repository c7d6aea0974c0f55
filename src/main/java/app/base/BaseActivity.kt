/*
 * Base activity that builds each screen's view binding by reflection from the subclass's generic
 * argument, makes the window edge-to-edge and pads the root for the system bars. onCreate is
 * final: it sets the content view, starts four lifecycle-bound collectors, then calls initViews
 * last so subclasses can rely on binding. The collectors show in-app banners from NotifyState,
 * react to SharedState codes with recharge or dialog prompts, and turn messageEvents and
 * loadingEvents into toasts and the shared loading dialog. isPrompting keeps the account prompts
 * from stacking, and loadingDialog is the single dialog shared by showLoading and dismissLoading.
 */
package app.base

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.annotation.UiThread
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import app.download.NotifyState
import network.SharedState
import dialog2.CommonLoadingDialog
import dialog2.ExpireDialog
import dialog2.showCommonDialog
import app.ext.onClick
import com.dalvinor.dolly.databinding.NotifyInAppBinding
import com.dalvinor.dolly.ui.activity.ChatDownloadActivity
import com.dalvinor.dolly.ui.activity.RoleActivity
import com.dalvinor.dolly.ui.activity.RechargeActivity
import com.dolly.ai.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The concrete subclass must extend BaseActivity directly with a concrete binding type, because
 * bindingLazy reads the first type argument of the immediate superclass.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Holds the loading dialog currently shown, or null when none is held.
     */
    protected var loadingDialog: CommonLoadingDialog? = null
    /**
     * Set by the -2 and -3 branches before they show a dialog. The expire dialog's dismiss
     * listener clears it.
     */
    val isPrompting = AtomicBoolean(false)

    private val bindingLazy = lazy {
        val type = (javaClass.genericSuperclass as ParameterizedType)
            .actualTypeArguments[0] as Class<VB>

        // Generated binding classes expose a static inflate(LayoutInflater), so invoke gets a null
        // receiver. The lazy makes inflation happen once, on first access in onCreate.
        val method = type.getDeclaredMethod("inflate", LayoutInflater::class.java)
        @Suppress("UNCHECKED_CAST")
        method.invoke(null, layoutInflater) as VB
    }

    val binding: VB
        get() = bindingLazy.value

    abstract fun initViews(savedInstanceState: Bundle?)

    /**
     * Keeps the left, top and right padding and replaces only the bottom with the system-bar
     * inset. For example, a 48 px navigation bar gives paddingBottom 48.
     */
    open fun applyBottomInset(view: View, insets: WindowInsetsCompat) {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bars.bottom)
    }

    fun goBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    open fun openRecharge() {
        val bundle = bundleOf()
        val intent = Intent(this@BaseActivity, RechargeActivity::class.java)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    fun onBack(view: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, and the content view is set before the
        // inset listener and initViews use binding.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // False keeps light status-bar icons, suited to dark content behind the bar.
        controller.isAppearanceLightStatusBars = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.isNavigationBarContrastEnforced = false
        }
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            applyBottomInset(view, insets)
            // Returning the insets unconsumed lets child views receive them too.
            insets
        }
        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and resumes on restart, so
            // banners are only added while the screen is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                NotifyState.statusEvents.collect { event ->
                    val decorView = window.decorView as? ViewGroup
                    // Attaching to the decor view lays the banner over all content. The local
                    // binding shadows the activity's binding inside this block.
                    val binding = NotifyInAppBinding.inflate(layoutInflater, decorView, true)
                    val isDownload = event.type == 0
                    binding.contentText.text = getString(
                        if (isDownload) R.string.download_notify_content else R.string.moment_notify_content
                    )

                    // On R and later the top status-bar inset comes from the window metrics.
                    // Earlier versions read the platform dimen and fall back to 0 when it is not
                    // found.
                    fun statusBarHeight(): Int {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            return windowManager.currentWindowMetrics.windowInsets
                                .getInsets(WindowInsets.Type.statusBars()).top
                        } else {
                            val resourceId =
                                resources.getIdentifier("status_bar_height", "dimen", "android")
                            return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
                        }
                    }

                    binding.root.updateLayoutParams<FrameLayout.LayoutParams> {
                        // Converts 40 dp to pixels with rounding; at density 2.75 this gives
                        // 110.5, truncated to 110 px below the status bar.
                        val px = (40 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
                        topMargin = statusBarHeight() + px
                    }

                    // Start above the status bar and slide the notification into view
                    val hiddenY =
                        -(100 * Resources.getSystem().displayMetrics.density + 0.5f + statusBarHeight())
                    // With density 3 and a 72 px status bar, hiddenY is -(300.5 + 72) = -372.5,
                    // fully above the screen.
                    binding.root.translationY = hiddenY
                    binding.root.animate().translationY(0f).start()

                    // Slides the banner back up and removes it from the decor view only when the
                    // animation ends.
                    fun hideNotify() {
                        binding.root.animate()
                            .translationY(hiddenY)
                            .withEndAction {
                                decorView?.removeView(binding.root)
                            }
                            .start()
                    }

                    if (isDownload) {
                        // Auto-hides after 5000 ms. The job runs in lifecycleScope, so it is not
                        // cancelled when the STARTED collector stops.
                        lifecycleScope.launch {
                            delay(5000)
                            hideNotify()
                        }

                        binding.viewLabel.onClick {
                            hideNotify()

                            // An id of -1 means there is no task to open, so the tap only hides
                            // the banner.
                            if (event.id != -1) {
                                startActivity<ChatDownloadActivity>("task_id" to event.id)
                            }
                        }
                    } else {
                        lifecycleScope.launch {
                            delay(5000)
                            hideNotify()
                        }

                        binding.viewLabel.onClick {
                            hideNotify()
                            // The moment banner opens the character's page on its moments.
                            startActivity<RoleActivity>("uid" to event.id, "showMoment" to true)
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // -1 opens recharge, -2 shows the expire dialog and -3 shows a non-cancellable
                // dialog. Every other code is ignored.
                SharedState.eventFlow.collect { code ->
                    when (code) {
                        -1 -> {
                            openRecharge()
                        }

                        -2 -> {
                            // A new expire dialog is shown only when no prompt is active.
                            if (!isPrompting.get()) {
                                isPrompting.set(true)
                                val dialog =
                                    ExpireDialog().apply {
                                        onDismissListener = {
                                            isPrompting.set(false)
                                        }
                                    }
                                dialog.showSafely(supportFragmentManager)
                            }
                        }

                        -3 -> {
                            if (!isPrompting.get()) {
                                isPrompting.set(true)
                                showCommonDialog {
                                    // Not cancellable and not closable by an outside touch, so the
                                    // user has to choose the positive or negative action.
                                    setCancelable(false)
                                    setCanceledOnTouchOutside(false)
                                    subtitle = getString(R.string.login_band)
                                    title = getString(R.string.sure)
                                    message = getString(R.string.contact_us)
                                    onPositive = SignInRedirect(this@BaseActivity)
                                    onNegative = ContactRedirect(this@BaseActivity)
                                }
                            }
                        }

                        else -> {}
                    }
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                messageEvents.collect {
                    // The handled flag on the event means any event that is collected a second
                    // time, for example after the collector restarts on resume, shows no second
                    // toast.
                    if (it.handled) {
                        return@collect
                    }
                    it.handled = true
                    showToast(it.message)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loadingEvents.collect { state ->
                    if (state.handled) {
                        return@collect
                    }
                    // Marked handled before acting, so a repeated loading state is skipped in the
                    // same way as messages.
                    state.handled = true
                    if (state.visible) {
                        showLoading()
                    } else {
                        dismissLoading()
                    }
                }
            }
        }

        // Called last, after the binding is set and all collectors are launched.
        initViews(savedInstanceState)
    }

    @UiThread
    fun dismissLoading() {
        runCatching {
            // runCatching swallows errors from dismiss, and the field is cleared after a
            // successful dismiss.
            loadingDialog?.dismiss(); loadingDialog = null
        }
    }

    @UiThread
    open fun showLoading() {
        runCatching {
            // runCatching is inline, so this return leaves showLoading itself and no second dialog
            // is created while one is showing.
            if (loadingDialog?.isShowing == true) return
            CommonLoadingDialog(this).also {
                it.show(); loadingDialog = it
            }
        }
    }

    @UiThread
    fun showToast(message: String?) {
        // Null or empty messages show nothing.
        if (!message.isNullOrEmpty()) Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}

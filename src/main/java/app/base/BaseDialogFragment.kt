/*
 * Base for dialogs whose content is a view binding, inflated lazily by reflection from the first
 * type argument and kept for the fragment's whole life. onCreate sets the dialog theme.
 * onCreateView then sizes and positions the window before returning the cached root, and
 * onViewCreated calls the subclass's initViews. Dismissal runs the optional onDismissListener,
 * which is dropped once the view is destroyed.
 */
package app.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.dolly.ai.R
import dialog2.ChatModeDialog
import java.lang.reflect.ParameterizedType

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    var onDismissListener: (() -> Unit)? = null

    // Inflates the binding class given as the first type argument through its static inflate method.
    val viewBinding = lazy {
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        (clazz as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }

    val binding get() = viewBinding.value

    /**
     * Subclasses override this to set the window height; the width is always MATCH_PARENT.
     */
    open val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Bottom placement and the slide animation are on by default only for ChatModeDialog.
     */
    open val isBottomSheet: Boolean
        get() = this is ChatModeDialog

    abstract fun initViews()

    fun showSafely(manager: FragmentManager) {
        // Any exception from removing or showing, such as a commit after state is saved, is
        // swallowed, so the dialog may simply not appear.
        runCatching {
            (manager.findFragmentByTag(javaClass.name)?.takeIf { it.isAdded }?.let {
                // A fragment already added under the same tag (the class name) is removed
                // synchronously first, so two copies are not shown.
                manager.beginTransaction().remove(it).commitNow()
            })
            show(manager, javaClass.name)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.BaseDialogTheme)
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.run {
            // Requested here, before the returned view becomes the dialog's content.
            requestFeature(Window.FEATURE_NO_TITLE)
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = dialogHeight
                gravity = if (isBottomSheet) Gravity.BOTTOM else Gravity.CENTER
                if (isBottomSheet) {
                    windowAnimations = R.style.BottomDialogTheme
                }
            }
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        // The binding is reused when the view is recreated, so its root is detached from any
        // earlier parent before it is returned.
        val root = binding.root
        (root.parent as? ViewGroup)?.removeView(root)
        return root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener runs before the base class finishes the dismissal.
        onDismissListener?.invoke()
        super.onDismiss(dialog)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        onDismissListener = null
    }
}

/*
 * Provides a base for bottom-sheet dialogs whose layout comes from a view binding found by
 * reflection on the subclass's type argument. onCreate applies the bottom-sheet theme.
 * onCreateView removes the window title, padding and background, sizes the window to full width
 * with the height from getDialogHeight, and returns the binding root. onViewCreated opens the
 * sheet fully expanded and then calls initView. Because all three lifecycle methods are final,
 * subclasses can customize only through getDialogHeight and initView.
 */
package dialog2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.dolly.ai.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.lang.reflect.ParameterizedType

abstract class BaseBottomDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Inflated on first access and then reused, so every read returns the same view tree.
     */
    val binding: VB by lazy { initViewBinding() }

    // Calls the generated static inflate(LayoutInflater) of the VB type argument
    private fun initViewBinding(): VB {
        // Works only when the runtime class directly extends this class with a concrete VB; a
        // further subclass would make genericSuperclass a plain Class and this cast would fail.
        val type = javaClass.genericSuperclass as ParameterizedType
        val clazz = type.actualTypeArguments[0] as Class<*>
        val method = clazz.getDeclaredMethod("inflate", LayoutInflater::class.java)
        @Suppress("UNCHECKED_CAST")
        return method.invoke(null, layoutInflater) as VB
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    open fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.apply {
            // requestFeature must run before the window's content is set, so it belongs here,
            // before the root view is returned.
            requestFeature(Window.FEATURE_NO_TITLE)
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = getDialogHeight()
            }

            setBackgroundDrawableResource(android.R.color.transparent)
        }

        return binding.root
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.apply {
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isFitToContents = true
                // With skipCollapsed set, a downward drag hides the sheet instead of stopping at
                // the peek height.
                skipCollapsed = true
            }
        }

        initView()
    }

    abstract fun initView()
}

/*
 * Base fragment that inflates its view binding by reflection on first access, using the first type
 * argument, and returns the binding's root as the fragment view. onViewCreated then calls the
 * subclass's initViews with the saved state.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    abstract fun initViews(savedInstanceState: Bundle?)

    // Inflates the binding class given as the first type argument through its static inflate method.
    val viewBinding = lazy {
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        (clazz as Class<*>).getDeclaredMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }

    val binding get() = viewBinding.value

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created once per fragment instance, so the same root is returned every
        // time the view is created.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
    }
}

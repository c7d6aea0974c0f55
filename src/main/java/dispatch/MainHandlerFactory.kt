/*
 * Builds a main-thread Handler, asynchronous where the platform allows it, and uses it to create
 * the main dispatcher once when the object initialises.
 */
package dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import androidx.annotation.VisibleForTesting

public object MainHandlerFactory {
	@Volatile
	private var choreographer: Choreographer? = null

	/**
	 * Null instead of a crash if building the handler or dispatcher throws.
	 */
	private val Main: MainDispatcher? = runCatching {
		ClickHandler(createHandler(Looper.getMainLooper()))
	}.getOrNull()

	@VisibleForTesting
	fun createHandler(looper: Looper): Handler {
		// Async support was added to Handler.createAsync() in Android 28
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// Calls the static factory through reflection, passing null as the receiver.
			Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
		} else {
			try {
				val constructor = Handler::class.java.getDeclaredConstructor(
					Looper::class.java,
					Handler.Callback::class.java,
					Boolean::class.javaPrimitiveType
				)
				// The true argument asks for an asynchronous handler on the main looper; the
				// callback is left null.
				constructor.newInstance(looper, null, true)
			} catch (ignored: NoSuchMethodException) {
				// Hidden constructor absent. Fall back to non-async constructor.
				Handler(looper)
			}
		}
	}
}

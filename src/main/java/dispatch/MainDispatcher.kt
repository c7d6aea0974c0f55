package dispatch

import kotlinx.coroutines.Delay
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

@OptIn(InternalCoroutinesApi::class)
public abstract class MainDispatcher : MainCoroutineDispatcher(), Delay {
	override fun invokeOnTimeout(timeMillis: Long, block: Runnable, context: CoroutineContext): DisposableHandle {
		// Delay's default implementation hands the timeout to the shared default delay
		return super.invokeOnTimeout(timeMillis, block, context)
	}
}

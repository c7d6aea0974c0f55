/*
 * Runnable that resumes a held continuation with Unit on the handler, without redispatch.
 */
package dispatch

import kotlinx.coroutines.CancellableContinuation

internal class ResumeRunnable(private val click: CancellableContinuation<Unit>, private val handler: ClickHandler) : Runnable {
	override fun run() {
		with(click) { handler.resumeUndispatched(Unit) }
	}
}

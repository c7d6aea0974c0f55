/*
 * Lets code that expects a java.util.concurrent.Executor run its work on coroutines; each command
 * is invoked through a RunnableCoroutine wrapper, and the Job returned by launch is discarded.
 */
package app.cache;

import com.dalvinor.dolly.database.cache.profile.RunnableCoroutine;

import java.util.concurrent.Executor;

import app.event.EventLoggerHolder;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class CoroutineExecutor implements Executor {
    // Runs each task inside a coroutine launched on the shared scope.
    @Override
    public final void execute(Runnable command) {
        // EmptyCoroutineContext adds nothing, so the coroutine takes its dispatcher and job from
        // the scope, and DEFAULT schedules it at once rather than lazily.
        BuildersKt.launch(EventLoggerHolder.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> {
            new RunnableCoroutine(command).invoke();
            return Unit.INSTANCE;
        });
    }
}

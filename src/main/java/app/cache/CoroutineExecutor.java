package app.cache;

import com.dalvinor.dolly.database.cache.profile.RunnableCoroutine;

import java.util.concurrent.Executor;

import logging.EventLoggerHolder;

/**
 * Executor adapter: each Runnable is wrapped in a RunnableCoroutine rather than run on the
 * caller's thread.
 */
public final class CoroutineExecutor implements Executor {
    // Runs each task inside a coroutine launched on the shared scope.
    @Override
    public final void execute(Runnable command) {
        v7.h_2.c(EventLoggerHolder.scope, null, null, new RunnableCoroutine(command, null), 3);
    }
}

package app.group.db;

import java.util.concurrent.Executor;

import coroutine.EventLoggerHolder;

import v7.h_2;

public final class ScopedExecutor implements Executor {
    public final int dispatchMode;

    public ScopedExecutor(int i) {
        this.dispatchMode = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        int mode = this.dispatchMode;
        // Mode 0 wraps the task in RunnableCoroutine. Any other mode uses ClearRunnableCoroutine.
        // Both go to h_2.c with EventLoggerHolder.scope.
        h_2.c(EventLoggerHolder.scope, null, null, mode == 0 ? new com.dalvinor.dolly.database.cache.group.RunnableCoroutine(runnable, null) : new com.dalvinor.dolly.database.cache.group.make.ClearRunnableCoroutine(runnable, null), 3);
    }
}

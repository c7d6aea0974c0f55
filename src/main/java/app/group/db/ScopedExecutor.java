package app.group.db;

import java.util.concurrent.Executor;

import app.event.EventLoggerHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScopedExecutor implements Executor {
    public final int dispatchMode;

    public ScopedExecutor(int i) {
        this.dispatchMode = i;
    }

    @Override
    public final void execute(Runnable runnable) {
        int mode = this.dispatchMode;
        // The task is wrapped in RunnableCoroutine (the database builds this executor in mode 0).
        // It is launched on EventLoggerHolder.
        BuildersKt.launch(EventLoggerHolder.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new com.dalvinor.dolly.database.cache.group.RunnableCoroutine(runnable).runSuspend(continuation));
    }
}

/*
 * Runs one SceneShow insert inside a database transaction, through the dao's public database and
 * adapter fields, and returns Unit for the coroutine call.
 */
package app.scene;

import androidx.annotation.NonNull;

import com.dalvinor.dolly.database.scene.SceneShow;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ShowInsertCallable implements Callable {
    public final ShowDaoImpl dao;
    public final SceneShow show;

    public ShowInsertCallable(ShowDaoImpl dao, SceneShow scene) {
        this.dao = dao;
        this.show = scene;
    }

    @Override
    @NonNull
    public Object call() throws Exception {
        this.dao.database.beginTransaction();

        try {
            this.dao.insertAdapter.insert(this.show);
            this.dao.database.setTransactionSuccessful();

            return Unit.INSTANCE;
        } finally {
            // Reached on every path. If the success mark was not set, the insert is rolled back.
            this.dao.database.endTransaction();
        }
    }
}

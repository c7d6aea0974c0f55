/*
 * Room data access for scene rows keyed by bot id. insert writes one entity inside a transaction
 * as a suspending call, and get reads one row synchronously. Writes go through SceneInsertAdapter,
 * so a conflicting row is replaced rather than rejected.
 */
package app.scene;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dalvinor.dolly.database.scene.SceneDatabase;
import com.dalvinor.dolly.database.scene.SceneEntity;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SceneDaoImpl implements SceneDao {
    public final RoomDatabase database;
    public final SceneInsertAdapter insertAdapter;

    public SceneDaoImpl(@NonNull SceneDatabase database) {
        this.database = database;
        this.insertAdapter = new SceneInsertAdapter(database);
    }

    @Override
    public Object insert(SceneEntity scene, Continuation<? super Unit> $completion) {
        // endTransaction in finally rolls the insert back if it throws before
        // setTransactionSuccessful.
        Callable callable = new Callable() {
            @Override
            @NonNull
            public Object call() throws Exception {
                database.beginTransaction();

                try {
                    insertAdapter.insert(scene);
                    database.setTransactionSuccessful();

                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        };

        // true runs the callable on Room's transaction executor. The result is Unit or the
        // coroutine suspension marker.
        return CoroutinesRoom.execute(database, true, callable, $completion);
    }

    @Override
    public SceneEntity get(int botId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Scene WHERE bot_id = ?", 1);

        _statement.bindLong(1, botId);

        // Room rejects this blocking read while a suspending transaction is active on the current
        // thread.
        database.assertNotSuspendingTransaction();
        SceneEntity _result = null;
        Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
            int _cursorIndexOfBotId = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_id");
            int _cursorIndexOfScene = CursorUtil.getColumnIndexOrThrow(_cursor, "scene");
            // Only the first matching row is read. With no match, the method returns null.
            if (_cursor.moveToFirst()) {
                int rowBotId = _cursor.getInt(_cursorIndexOfBotId);
                int scene = _cursor.getInt(_cursorIndexOfScene);
                _result = new SceneEntity(rowBotId, scene);
            }
        } finally {
            _cursor.close();
            // release returns the statement to Room's shared pool, so it must not be used
            // afterwards.
            _statement.release();
        }

        return _result;
    }
}

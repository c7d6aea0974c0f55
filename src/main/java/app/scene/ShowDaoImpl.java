/*
 * Room data access for show flags per bot. exists reads the flag synchronously, and insert writes
 * one SceneShow through ShowInsertCallable as a suspending call.
 */
package app.scene;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.dalvinor.dolly.database.scene.SceneDatabase;
import com.dalvinor.dolly.database.scene.SceneShow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ShowDaoImpl implements ShowDao {
    public final RoomDatabase database;
    public final ShowInsertAdapter insertAdapter;

    public ShowDaoImpl(@NonNull SceneDatabase database) {
        this.database = database;
        this.insertAdapter = new ShowInsertAdapter(database);
    }

    @Override
    public boolean exists(int botId) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT is_show FROM SceneShow WHERE bot_id = ?", 1);

        _statement.bindLong(1, botId);
        database.assertNotSuspendingTransaction();

        Cursor _cursor = DBUtil.query(database, _statement, false, null);

        try {
            boolean _result;

            // exists returns false both when no row matches and when the stored flag is 0. It
            // therefore reports the flag rather than whether a row exists.
            if (_cursor.moveToFirst()) {
                // Column 0 is is_show, the only selected column, and any nonzero value counts as
                // true.
                _result = _cursor.getInt(0) != 0;
            } else {
                _result = false;
            }

            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public Object insert(SceneShow scene, Continuation<? super Unit> continuation) {
        ShowInsertCallable callable = new ShowInsertCallable(this, scene);

        return CoroutinesRoom.execute(database, true, callable, continuation);
    }
}

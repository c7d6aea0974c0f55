/*
 * Room access to the ChatModel table, which keeps one mode per bot. insertChat writes a row inside
 * a transaction on Room's coroutine path, and get reads a row back synchronously. Both use the
 * same RoomDatabase, and the insert adapter built in the constructor holds the statement text and
 * the binding of a ChatModel to it.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dalvinor.dolly.database.cache.chat.ChatDatabase;
import com.dalvinor.dolly.database.cache.chat.ChatModel;

import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ChatModelDaoImpl implements ChatModelDao {
    public final RoomDatabase database;
    public final ChatModelInsertAdapter insertAdapter;

    public ChatModelDaoImpl(@NonNull ChatDatabase database) {
        this.database = database;
        this.insertAdapter = new ChatModelInsertAdapter(database);
    }

    @Override
    public final Object insertChat(final ChatModel chatModel, Continuation<? super Unit> $completion) {
        // The true flag asks Room to run the callable inside a transaction on its own executor.
        // The caller suspends until the row is written.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(chatModel);
                    // Without this line, endTransaction in the finally rolls the insert back. An
                    // exception from insert skips it, so the write is discarded and the exception
                    // reaches the caller.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public final ChatModel get(String botId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChatModel WHERE bot_id = ?", 1);
        _statement.bindString(1, botId);
        // get blocks its thread, and this check throws if it is called inside a suspending Room
        // transaction on the same thread.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfBotId = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_id");
            final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
            ChatModel _result = null;
            // Only the first matching row is read. With no row for the bot, the method returns
            // null.
            if (_cursor.moveToFirst()) {
                _result = new ChatModel(_cursor.getString(_cursorIndexOfBotId), _cursor.getInt(_cursorIndexOfMode));
            }
            return _result;
        } finally {
            // The cursor is closed and the statement returned to Room's pool on every path,
            // including a failed column lookup.
            _cursor.close();
            _statement.release();
        }
    }
}

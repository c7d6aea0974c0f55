/*
 * Reads and writes chat message rows in the cachemessage table of a Room database. Each operation
 * is a suspending call that hands a Callable to CoroutinesRoom.execute. Statement-based writes
 * acquire a shared statement created in the constructor, bind its argument, run it inside an
 * explicit transaction and release the statement in a finally block. Inserts go through the
 * insertion adapter inside a transaction. Reads acquire a RoomSQLiteQuery, bind arguments before
 * the Callable runs, map cursor columns by name into CacheMessage objects, and release the query
 * after closing the cursor.
 */
package app.cache.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvinor.dolly.database.cache.chat.CacheMessage;
import com.dalvinor.dolly.database.cache.chat.ChatDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every method returns what CoroutinesRoom.execute returns for the given continuation, so callers
 * see these as suspending functions. The boolean argument true runs the Callable as a write in a
 * transaction context; false runs it as a read.
 */
public final class CacheMessageDaoImpl implements CacheMessageDao {
    /**
     * Public so that ExistsQueryCallable can run its query against the same database; every
     * statement and the adapter below are bound to it.
     */
    public final RoomDatabase database;

    public final CacheMessageInsertAdapter insertAdapter;
    /**
     * Same class as deleteByBotStatement but with variant 0, so its query deletes rows by id
     * instead of by bot.
     */
    public final DeleteMessageStatement deleteByIdStatement;
    public final ClearQuestionStatement clearQuestionStatement;
    public final ClearReplyStatement clearReplyStatement;
    public final ClearMessageStatement clearMessageStatement;
    /**
     * Variant 1 selects the bot-wide delete query; any nonzero variant would produce the same SQL.
     */
    public final DeleteMessageStatement deleteByBotStatement;

    /**
     * The statement objects are created once here and reused by every later call, which acquires
     * and releases them in turn.
     */
    public CacheMessageDaoImpl(@NonNull ChatDatabase database) {
        this.database = database;
        insertAdapter = new CacheMessageInsertAdapter(database);
        deleteByIdStatement = new DeleteMessageStatement(database, 0);
        clearQuestionStatement = new ClearQuestionStatement(database);
        clearReplyStatement = new ClearReplyStatement(database);
        clearMessageStatement = new ClearMessageStatement(database);
        deleteByBotStatement = new DeleteMessageStatement(database, 1);
    }

    /**
     * Writes the whole list in one transaction. If any insert throws, endTransaction runs without
     * the success mark and rolls every row back. An empty list commits with no rows written.
     */
    @Override
    public final Object insertMessages(final List<CacheMessage> messages, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(messages);
                    // This must come after the insert and before endTransaction; without it,
                    // endTransaction rolls the work back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Sets the reply column to an empty string for rows whose id matches and keeps the rows. An id
     * with no row changes nothing.
     */
    @Override
    public final Object clearReply(final int id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction opens. The outer
                // finally hands it back for reuse even if the update or the transaction throws.
                final SupportSQLiteStatement stmt = clearReplyStatement.acquire();
                stmt.bindLong(1, id);
                try {
                    database.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    clearReplyStatement.release(stmt);
                }
            }
        }, $completion);
    }

    /**
     * Removes rows whose bot_id matches through the variant-1 delete. Its extra id>=0 condition
     * leaves rows with negative ids in place.
     */
    @Override
    public final Object deleteBotMessages(final int botId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement stmt = deleteByBotStatement.acquire();
                stmt.bindLong(1, botId);
                try {
                    database.beginTransaction();
                    try {
                        stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByBotStatement.release(stmt);
                }
            }
        }, $completion);
    }

    /**
     * Single-row counterpart of insertMessages that uses the same INSERT OR REPLACE adapter, so a
     * row with a conflicting key is replaced instead of failing.
     */
    @Override
    public final Object insertMessage(final CacheMessage message, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(message);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Looks up one message by its id column and completes with null when no row matches. If
     * several rows share the id, only the first row the cursor returns is used.
     */
    @Override
    public final Object getMessage(int id, Continuation<? super CacheMessage> $completion) {
        // The query is taken from Room's pool and bound here, outside the Callable; it goes back
        // to the pool only in the finally block of call.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("select * from cachemessage where id=?", 1);
        int _argIndex = 1;
        sqlQuery.bindLong(_argIndex, id);
        // This gives CoroutinesRoom a signal it can cancel when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<CacheMessage>() {
            @Override
            @Nullable
            public CacheMessage call() throws Exception {
                // The false argument means the cursor is read directly rather than copied into
                // memory first.
                final Cursor _cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    // Column indexes are looked up by name once per query, so the mapping does not
                    // depend on the table's column order. A column missing from the result makes
                    // this throw.
                    final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
                    final int _cursorIndexOfBotId = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_id");
                    final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
                    final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock");
                    final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
                    final int _cursorIndexOfIntimacy = CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy_value");
                    final int _cursorIndexOfSurplus = CursorUtil.getColumnIndexOrThrow(_cursor, "surplus");
                    final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
                    final int _cursorIndexOfRoleGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_group_id");
                    final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
                    final CacheMessage _result;
                    // Only the first row is read. moveToFirst returns false on an empty result,
                    // which leads to the null result.
                    if (_cursor.moveToFirst()) {
                        final String _tmpPrimaryId;
                        _tmpPrimaryId = _cursor.getString(_cursorIndexOfPrimaryId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpCardId;
                        _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
                        final int _tmpBotId;
                        _tmpBotId = _cursor.getInt(_cursorIndexOfBotId);
                        final String _tmpQuestion;
                        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                        final String _tmpReply;
                        _tmpReply = _cursor.getString(_cursorIndexOfReply);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final boolean _tmpUnlock;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfUnlock);
                        // The unlock flag is stored as an integer: 0 maps to false, and any other
                        // value, such as 1, maps to true.
                        _tmpUnlock = (_tmp != 0);
                        final int _tmpPoint;
                        _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
                        final int _tmpIntimacy;
                        _tmpIntimacy = _cursor.getInt(_cursorIndexOfIntimacy);
                        final int _tmpSurplus;
                        _tmpSurplus = _cursor.getInt(_cursorIndexOfSurplus);
                        final int _tmpRoleId;
                        _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
                        final int _tmpRoleGroupId;
                        _tmpRoleGroupId = _cursor.getInt(_cursorIndexOfRoleGroupId);
                        final int _tmpScenarioId;
                        _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
                        _result = new CacheMessage(_tmpPrimaryId, _tmpId, _tmpCardId, _tmpBotId, _tmpQuestion, _tmpReply, _tmpType, _tmpUnlock, _tmpPoint, _tmpIntimacy, _tmpSurplus, _tmpRoleId, _tmpRoleGroupId, _tmpScenarioId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query goes back to Room's pool, and both
                    // happen even when mapping throws.
                    _cursor.close();
                    sqlQuery.release();
                }
            }
        }, $completion);
    }

    /**
     * Deletes rows matching the id through the variant-0 statement, with the same acquire,
     * transaction and release order as clearReply.
     */
    @Override
    public final Object deleteMessage(final int id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns up to 15 earlier messages for one bot and scenario, newest first. Only ids strictly
     * below afterId qualify, and rows whose question and reply are both empty strings are skipped.
     * For example, with afterId 100 and matching ids 70 to 99, the result holds 99 down to 85.
     * Passing 85 next returns 84 down to 70.
     */
    @Override
    public final Object getHistory(int botId, int afterId, int scenarioId, Continuation<? super List<CacheMessage>> $completion) {
        // The placeholders appear as bot_id, scenario_id, id, which is why scenarioId is bound
        // second and afterId third despite the parameter order.
        final RoomSQLiteQuery sqlQuery = RoomSQLiteQuery.acquire("select * from cachemessage where bot_id=? and scenario_id =? and id<? and (question != '' OR reply != '') order by id DESC limit 15", 3);
        int _argIndex = 1;
        sqlQuery.bindLong(_argIndex, botId);
        _argIndex = 2;
        sqlQuery.bindLong(_argIndex, scenarioId);
        _argIndex = 3;
        sqlQuery.bindLong(_argIndex, afterId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<CacheMessage>>() {
            @Override
            @NonNull
            public List<CacheMessage> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, sqlQuery, false, null);
                try {
                    final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
                    final int _cursorIndexOfBotId = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_id");
                    final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
                    final int _cursorIndexOfReply = CursorUtil.getColumnIndexOrThrow(_cursor, "reply");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUnlock = CursorUtil.getColumnIndexOrThrow(_cursor, "unlock");
                    final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
                    final int _cursorIndexOfIntimacy = CursorUtil.getColumnIndexOrThrow(_cursor, "intimacy_value");
                    final int _cursorIndexOfSurplus = CursorUtil.getColumnIndexOrThrow(_cursor, "surplus");
                    final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
                    final int _cursorIndexOfRoleGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_group_id");
                    final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_id");
                    // The list is sized from the row count, which is at most 15. An empty result
                    // yields an empty list, not null.
                    final List<CacheMessage> _result = new ArrayList<CacheMessage>(_cursor.getCount());
                    // Rows are added in the query's descending id order.
                    while (_cursor.moveToNext()) {
                        final CacheMessage _item;
                        final String _tmpPrimaryId;
                        _tmpPrimaryId = _cursor.getString(_cursorIndexOfPrimaryId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpCardId;
                        _tmpCardId = _cursor.getInt(_cursorIndexOfCardId);
                        final int _tmpBotId;
                        _tmpBotId = _cursor.getInt(_cursorIndexOfBotId);
                        final String _tmpQuestion;
                        _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
                        final String _tmpReply;
                        _tmpReply = _cursor.getString(_cursorIndexOfReply);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final boolean _tmpUnlock;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfUnlock);
                        _tmpUnlock = (_tmp != 0);
                        final int _tmpPoint;
                        _tmpPoint = _cursor.getInt(_cursorIndexOfPoint);
                        final int _tmpIntimacy;
                        _tmpIntimacy = _cursor.getInt(_cursorIndexOfIntimacy);
                        final int _tmpSurplus;
                        _tmpSurplus = _cursor.getInt(_cursorIndexOfSurplus);
                        final int _tmpRoleId;
                        _tmpRoleId = _cursor.getInt(_cursorIndexOfRoleId);
                        final int _tmpRoleGroupId;
                        _tmpRoleGroupId = _cursor.getInt(_cursorIndexOfRoleGroupId);
                        final int _tmpScenarioId;
                        _tmpScenarioId = _cursor.getInt(_cursorIndexOfScenarioId);
                        _item = new CacheMessage(_tmpPrimaryId, _tmpId, _tmpCardId, _tmpBotId, _tmpQuestion, _tmpReply, _tmpType, _tmpUnlock, _tmpPoint, _tmpIntimacy, _tmpSurplus, _tmpRoleId, _tmpRoleGroupId, _tmpScenarioId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    sqlQuery.release();
                }
            }
        }, $completion);
    }

    /**
     * Mirror of clearReply for the question column. Once a row has been blanked both here and by
     * clearReply, getHistory no longer returns it.
     */
    @Override
    public final Object clearQuestion(final int id, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = clearQuestionStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    clearQuestionStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Binds botId as the only argument of clearMessageStatement and runs it in a transaction, with
     * the same acquire and release order as the other writes.
     */
    @Override
    public final Object deleteAllForBot(final int botId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = clearMessageStatement.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, botId);
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    clearMessageStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Completes with 1 when the bot has at least one row with an id below Integer.MAX_VALUE, and
     * with 0 otherwise. EXISTS yields a flag, not a row count.
     */
    @Override
    public final Object countMessages(int botId, Continuation $completion) {
        // EXISTS stops at the first matching row, so the cost does not grow with the number of
        // messages the bot has.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT EXISTS(SELECT 1 FROM cachemessage where bot_id=? and id<?)", 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, botId);
        _argIndex = 2;
        // Upper bound for the message id is always Integer.MAX_VALUE.
        _statement.bindLong(_argIndex, Integer.MAX_VALUE);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Reading the cursor and releasing the query happen in ExistsQueryCallable, which receives
        // this DAO only to reach its database.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new ExistsQueryCallable(this, _statement), $completion);
    }
}

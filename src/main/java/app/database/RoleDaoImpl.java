/*
 * Implements GenerateRoleDao over a Room database for the GenerateRole table. insert and
 * deleteById run as suspending write transactions through CoroutinesRoom.execute. getById reads
 * one row once. observeById returns a Flow that runs its query again whenever the table changes,
 * and getAll hands a newest-first query to RolePagingSource. The three converter fields turn the
 * stored strings of search_tag, card_list and scenario_list back into lists, and RolePagingSource
 * reaches them through its dao reference. Row mapping is written out by column name in
 * observeById, getById and RolePagingSource.convertRows, so a schema change must be applied to all
 * three.
 */
package app.database;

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

import com.dalvinor.dolly.database.GenerateDatabase;
import com.dalvinor.dolly.database.GenerateRole;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class RoleDaoImpl implements GenerateRoleDao {
    /**
     * The database that every statement and transaction here runs against; it is also given to
     * RolePagingSource so the pager can watch the GenerateRole table.
     */
    public final RoomDatabase __db;

    /**
     * Writes a GenerateRole row and returns its row id; it is built with this DAO and the
     * database, and only insert uses it.
     */
    public final GenerateRoleInsertionAdapter __insertionAdapterOfGenerateRole;

    /**
     * Decodes the search_tag column text into a List<String>; it is public so RolePagingSource
     * reuses this same instance.
     */
    public final StringListConverter __stringListConverter = new StringListConverter();

    /**
     * Decodes the card_list column text through toCardInfoList; it is shared with RolePagingSource
     * through the dao field.
     */
    public final CardInfoListConverter __cardInfoListConverter = new CardInfoListConverter();

    /**
     * Decodes the scenario_list column text through toScenarioCreateList; it is shared with
     * RolePagingSource in the same way.
     */
    public final ScenarioCreateListConverter __scenarioCreateListConverter = new ScenarioCreateListConverter();

    /**
     * Shared delete statement; each use must acquire it and then release it in a finally block.
     */
    public final DeleteRoleByIdQuery __deleteRoleByIdQuery;

    /**
     * Builds the statement helpers once per DAO, so that every call reuses them instead of
     * preparing new SQL each time.
     */
    public RoleDaoImpl(@NonNull final GenerateDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGenerateRole = new GenerateRoleInsertionAdapter(this, __db);
        new UpdateRoleIdQuery(__db);
        this.__deleteRoleByIdQuery = new DeleteRoleByIdQuery(__db);
    }

    /**
     * Suspends until the write finishes and resumes the caller through the continuation with the
     * new row id; true marks the work as a transaction for Room's executor choice.
     */
    @Override
    public Object insert(final GenerateRole generateRole,
            final Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @NonNull
            @Override
            public Long call() throws Exception {
                // Explicit transaction: if insertAndReturnId throws, setTransactionSuccessful is
                // skipped and the endTransaction in finally rolls the insert back.
                __db.beginTransaction();
                try {
                    final Long _result = __insertionAdapterOfGenerateRole.insertAndReturnId(generateRole);
                    // Must come after the insert and before endTransaction, or the row is rolled
                    // back even though an id was returned.
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Deletes by id inside a write transaction and resumes the caller with Unit; the statement is
     * returned to its owner even when the delete fails.
     */
    @Override
    public Object deleteById(final int id, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @NonNull
            @Override
            public Unit call() throws Exception {
                // The outer try owns the acquired statement and the inner try owns the
                // transaction, so release runs after endTransaction on every path.
                final SupportSQLiteStatement _stmt = __deleteRoleByIdQuery.acquire();
                int _argIndex = 1;
                // Index 1 is the only placeholder in "id=?"; SQLite argument indices start at 1,
                // not 0.
                _stmt.bindLong(_argIndex, id);
                try {
                    __db.beginTransaction();
                    try {
                        // The count of changed rows is ignored, so an id with no row finishes
                        // normally with nothing deleted.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __deleteRoleByIdQuery.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns a cold Flow that emits the matching role, or null, on first collection and again
     * each time GenerateRole is invalidated; the id is bound once and reused by every re-query.
     */
    @Override
    public Flow<GenerateRole> observeById(final int id) {
        final String _sql = "select * from GenerateRole where id=?";
        // Acquires a pooled query with room for exactly one argument, which matches the single
        // placeholder in _sql.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The table list names what to observe; a write to any GenerateRole row triggers a new
        // query, even a write to a row with a different id.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"GenerateRole"}, new Callable<GenerateRole>() {
            @Override
            @Nullable
            public GenerateRole call() throws Exception {
                // Runs the bound query again on each emission; the cursor is closed in finally
                // after each run, but the statement is kept for later runs.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Indices are looked up by column name; getColumnIndexOrThrow throws if a
                    // column is missing, so a renamed column fails at once instead of reading the
                    // wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfNsfw = CursorUtil.getColumnIndexOrThrow(_cursor, "nsfw");
                    final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
                    final int _cursorIndexOfSearchTag = CursorUtil.getColumnIndexOrThrow(_cursor, "search_tag");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario");
                    final int _cursorIndexOfFirstMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "first_message");
                    final int _cursorIndexOfChatExample = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_example");
                    final int _cursorIndexOfCardList = CursorUtil.getColumnIndexOrThrow(_cursor, "card_list");
                    final int _cursorIndexOfScenarioList = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_list");
                    final int _cursorIndexOfCreateId = CursorUtil.getColumnIndexOrThrow(_cursor, "create_id");
                    final int _cursorIndexOfBotId = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStatusReply = CursorUtil.getColumnIndexOrThrow(_cursor, "statusReply");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final GenerateRole _result;
                    // Only the first row is read; when no row has this id, moveToFirst is false
                    // and the Flow emits null, for example after deleteById removes the row.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpNickName;
                        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                        final String _tmpAvatar;
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        final int _tmpGender;
                        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                        final boolean _tmpNsfw;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNsfw);
                        // SQLite has no boolean type: 0 maps to false and any other integer, such
                        // as 1 or 2, maps to true.
                        _tmpNsfw = _tmp != 0;
                        final boolean _tmpIsPublic;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
                        // Same integer-to-boolean rule for the public column.
                        _tmpIsPublic = _tmp_1 != 0;
                        final int _tmpCategory;
                        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        final String _tmpIntroduction;
                        _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
                        final List<String> _tmpSearchTag;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfSearchTag);
                        // The search_tag text is decoded by the shared converter; what a null or
                        // empty column gives depends on toStringList.
                        _tmpSearchTag = __stringListConverter.toStringList(_tmp_2);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpScenario;
                        _tmpScenario = _cursor.getString(_cursorIndexOfScenario);
                        final String _tmpFirstMessage;
                        _tmpFirstMessage = _cursor.getString(_cursorIndexOfFirstMessage);
                        final String _tmpChatExample;
                        _tmpChatExample = _cursor.getString(_cursorIndexOfChatExample);
                        final List _tmpCardList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCardList);
                        // card_list and scenario_list are stored as text and rebuilt into lists by
                        // their converters.
                        _tmpCardList = __cardInfoListConverter.toCardInfoList(_tmp_3);
                        final List _tmpScenarioList;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfScenarioList);
                        _tmpScenarioList = __scenarioCreateListConverter.toScenarioCreateList(_tmp_4);
                        final int _tmpCreateId;
                        _tmpCreateId = _cursor.getInt(_cursorIndexOfCreateId);
                        final int _tmpBotId;
                        _tmpBotId = _cursor.getInt(_cursorIndexOfBotId);
                        final int _tmpGenStatus;
                        _tmpGenStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final String _tmpStatusReply;
                        _tmpStatusReply = _cursor.getString(_cursorIndexOfStatusReply);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        // Arguments are positional and must follow GenerateRole's constructor
                        // order; swapping two ints such as createId and botId would still compile
                        // but would store the values in the wrong fields.
                        _result = new GenerateRole(_tmpId,_tmpNickName,_tmpAvatar,_tmpGender,_tmpNsfw,_tmpIsPublic,_tmpCategory,_tmpIntroduction,_tmpSearchTag,_tmpDescription,_tmpScenario,_tmpFirstMessage,_tmpChatExample,_tmpCardList,_tmpScenarioList,_tmpCreateId,_tmpBotId,_tmpGenStatus,_tmpStatusReply,_tmpCreateTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Releases the pooled statement only when this Callable is garbage collected, because
            // the Flow may run the query any number of times and has no fixed last run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Builds a query with no arguments and returns a paging source over it;
     * LimitOffsetPagingSource adds a limit and offset per page and reloads when GenerateRole
     * changes.
     */
    @Override
    public RolePagingSource getAll() {
        // DESC puts larger create_time values first: rows with 200 and 100 are listed 200, then
        // 100.
        final String _sql = "select * from GenerateRole order by create_time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new RolePagingSource(RoleDaoImpl.this, _statement, __db, "GenerateRole");
    }

    /**
     * One-shot suspending read that resumes with the role for this id, or with null when no row
     * matches; it runs outside a transaction.
     */
    @Override
    public Object getById(final int id, final Continuation<? super GenerateRole> $completion) {
        final String _sql = "select * from GenerateRole where id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // The signal is passed to CoroutinesRoom.execute together with the read.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GenerateRole>() {
            @Override
            @Nullable
            public GenerateRole call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Same column lookups as observeById; a column change must be applied to both
                    // methods and to RolePagingSource.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
                    final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
                    final int _cursorIndexOfNsfw = CursorUtil.getColumnIndexOrThrow(_cursor, "nsfw");
                    final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "public");
                    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                    final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(_cursor, "introduction");
                    final int _cursorIndexOfSearchTag = CursorUtil.getColumnIndexOrThrow(_cursor, "search_tag");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfScenario = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario");
                    final int _cursorIndexOfFirstMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "first_message");
                    final int _cursorIndexOfChatExample = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_example");
                    final int _cursorIndexOfCardList = CursorUtil.getColumnIndexOrThrow(_cursor, "card_list");
                    final int _cursorIndexOfScenarioList = CursorUtil.getColumnIndexOrThrow(_cursor, "scenario_list");
                    final int _cursorIndexOfCreateId = CursorUtil.getColumnIndexOrThrow(_cursor, "create_id");
                    final int _cursorIndexOfBotId = CursorUtil.getColumnIndexOrThrow(_cursor, "bot_id");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStatusReply = CursorUtil.getColumnIndexOrThrow(_cursor, "statusReply");
                    final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
                    final GenerateRole _result;
                    // With no matching row the result is null instead of an exception.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpNickName;
                        _tmpNickName = _cursor.getString(_cursorIndexOfNickName);
                        final String _tmpAvatar;
                        _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        final int _tmpGender;
                        _tmpGender = _cursor.getInt(_cursorIndexOfGender);
                        final boolean _tmpNsfw;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfNsfw);
                        _tmpNsfw = _tmp != 0;
                        final boolean _tmpIsPublic;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsPublic);
                        _tmpIsPublic = _tmp_1 != 0;
                        final int _tmpCategory;
                        _tmpCategory = _cursor.getInt(_cursorIndexOfCategory);
                        final String _tmpIntroduction;
                        _tmpIntroduction = _cursor.getString(_cursorIndexOfIntroduction);
                        final List<String> _tmpSearchTag;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfSearchTag);
                        _tmpSearchTag = __stringListConverter.toStringList(_tmp_2);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmpScenario;
                        _tmpScenario = _cursor.getString(_cursorIndexOfScenario);
                        final String _tmpFirstMessage;
                        _tmpFirstMessage = _cursor.getString(_cursorIndexOfFirstMessage);
                        final String _tmpChatExample;
                        _tmpChatExample = _cursor.getString(_cursorIndexOfChatExample);
                        final List _tmpCardList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfCardList);
                        _tmpCardList = __cardInfoListConverter.toCardInfoList(_tmp_3);
                        final List _tmpScenarioList;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfScenarioList);
                        _tmpScenarioList = __scenarioCreateListConverter.toScenarioCreateList(_tmp_4);
                        final int _tmpCreateId;
                        _tmpCreateId = _cursor.getInt(_cursorIndexOfCreateId);
                        final int _tmpBotId;
                        _tmpBotId = _cursor.getInt(_cursorIndexOfBotId);
                        final int _tmpGenStatus;
                        _tmpGenStatus = _cursor.getInt(_cursorIndexOfStatus);
                        final String _tmpStatusReply;
                        _tmpStatusReply = _cursor.getString(_cursorIndexOfStatusReply);
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        // Positional arguments follow GenerateRole's constructor order, as in
                        // observeById.
                        _result = new GenerateRole(_tmpId,_tmpNickName,_tmpAvatar,_tmpGender,_tmpNsfw,_tmpIsPublic,_tmpCategory,_tmpIntroduction,_tmpSearchTag,_tmpDescription,_tmpScenario,_tmpFirstMessage,_tmpChatExample,_tmpCardList,_tmpScenarioList,_tmpCreateId,_tmpBotId,_tmpGenStatus,_tmpStatusReply,_tmpCreateTime);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Unlike in observeById, the statement is released right after its single run,
                    // because it is never run again.
                    _statement.release();
                }
            }
        }, $completion);
    }
}

/*
 * Stores and reads group drafts through Room. Writes (insertGroup, deleteGroup) run inside
 * transactions on Room's coroutine executor. Reads come three ways: a Flow that re-queries when
 * the table changes, a one-shot suspending lookup by id, and a PagingSource for paged lists. All
 * three readers build rows through convertRows, so a column added to the table is read there once,
 * in GroupCreate's constructor order.
 */
package app.group.cache;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvinor.dolly.database.cache.group.make.GroupCreate;
import com.dalvinor.dolly.database.cache.group.make.GroupDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room access to the group_build table (group drafts). List columns are read back through the
 * database's four converters.
 */
public final class GroupCreateDaoImpl implements GroupCreateDao {
    public final RoomDatabase __db;
    public final GroupCreateInsertAdapter __insertAdapter;
    /**
     * A compiled delete reused across calls. deleteGroup acquires it, binds the id and releases it
     * afterwards, so the next call can use it again.
     */
    public final SharedSQLiteStatement __deleteGroup;

    public GroupCreateDaoImpl(@NonNull GroupDatabase __db) {
        this.__db = __db;
        this.__insertAdapter = new GroupCreateInsertAdapter(this, __db);
        this.__deleteGroup = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Removes the draft whose id matches. An id with no row deletes nothing and raises
                // no error.
                return "delete from group_build where role_group_id=?";
            }
        };
    }

    @Override
    public Flow<List<GroupCreate>> loadAllGroups() {
        // Acquired once for the whole life of the Flow, because each table change re-runs the
        // query with this same statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from group_build order by create_time DESC", 0);
        // The Flow emits a list when collected and again each time Room's invalidation tracker
        // sees a write to group_build. The false flag runs the query outside a transaction.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"group_build"}, new Callable<List<GroupCreate>>() {
            @Override
            @NonNull
            public List<GroupCreate> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return convertRows(_cursor);
                } finally {
                    _cursor.close();
                }
            }

            // Runs when the callable is garbage collected and returns the shared statement to
            // Room's pool. Releasing it after each query would break the next re-run.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Object insertGroup(final GroupCreate group, Continuation<? super Long> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            @NonNull
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // Returns the row id that SQLite assigns to the inserted row.
                    final Long _result = __insertAdapter.insertAndReturnId(group);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    // endTransaction commits only if setTransactionSuccessful ran. An exception
                    // from the insert rolls it back and reaches the caller.
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getGroup(int id, Continuation<? super GroupCreate> $completion) {
        // Unlike loadAllGroups, this statement serves one query and is released right after it, in
        // the finally below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from group_build where role_group_id=?", 1);
        _statement.bindLong(1, id);
        // The signal lets Room cancel the running query when the calling coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<GroupCreate>() {
            @Override
            @Nullable
            public GroupCreate call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<GroupCreate> _rows = convertRows(_cursor);
                    // convertRows reads every matching row, but only the first is kept. With no
                    // row for the id, the result is null.
                    return _rows.isEmpty() ? null : _rows.get(0);
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteGroup(final int groupId, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The statement is acquired and bound before the transaction starts. The outer
                // finally releases it even if the delete throws.
                final SupportSQLiteStatement _stmt = __deleteGroup.acquire();
                _stmt.bindLong(1, groupId);
                try {
                    __db.beginTransaction();
                    try {
                        // The number of deleted rows is ignored, so deleting an id that does not
                        // exist still returns Unit.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __deleteGroup.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public PagingSource<Integer, GroupCreate> pagingGroups() {
        // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page and
        // invalidates itself when group_build changes. The newest drafts (highest create_time)
        // fill the first page.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from group_build order by create_time DESC", 0);
        return new LimitOffsetPagingSource<GroupCreate>(_statement, __db, "group_build") {
            @Override
            @NonNull
            public List<GroupCreate> convertRows(@NonNull Cursor cursor) {
                // Delegates to the DAO's own row reader, so paged rows are built exactly like
                // those from the Flow and getGroup.
                return GroupCreateDaoImpl.this.convertRows(cursor);
            }
        };
    }

    /**
     * Reads every row left in the cursor; the arguments follow GroupCreate's constructor order.
     */
    public List<GroupCreate> convertRows(Cursor _cursor) {
        // Indexes are looked up by name once per cursor. A missing column throws
        // IllegalArgumentException before any row is read.
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_group_id");
        final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "group_name");
        final int _cursorIndexOfDescribe = CursorUtil.getColumnIndexOrThrow(_cursor, "describe");
        final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
        final int _cursorIndexOfRelationship = CursorUtil.getColumnIndexOrThrow(_cursor, "relationship");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfGroupAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "group_avatar");
        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(_cursor, "is_public");
        final int _cursorIndexOfNsfw = CursorUtil.getColumnIndexOrThrow(_cursor, "nsfw");
        final int _cursorIndexOfCreateType = CursorUtil.getColumnIndexOrThrow(_cursor, "create_type");
        final int _cursorIndexOfOpeningGuests = CursorUtil.getColumnIndexOrThrow(_cursor, "opening_guests");
        final int _cursorIndexOfImageList = CursorUtil.getColumnIndexOrThrow(_cursor, "image_list");
        final int _cursorIndexOfRolesDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "roles_detail");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
        // getCount is only the initial capacity; the list still starts empty.
        final List<GroupCreate> _result = new ArrayList<GroupCreate>(_cursor.getCount());
        // moveToNext starts from the cursor's current position, so a fresh cursor yields every row
        // and an empty one yields an empty list. is_public comes back as true for any nonzero
        // integer. The four list columns are strings turned back into lists by their converters,
        // and create_time is read as a long.
        while (_cursor.moveToNext()) {
            _result.add(new GroupCreate(
                    _cursor.getInt(_cursorIndexOfGroupId),
                    _cursor.getString(_cursorIndexOfGroupName),
                    _cursor.getString(_cursorIndexOfDescribe),
                    _cursor.getString(_cursorIndexOfBackground),
                    RelationParamsConverter.INSTANCE.toRelationParamsList(_cursor.getString(_cursorIndexOfRelationship)),
                    _cursor.getInt(_cursorIndexOfCategory),
                    _cursor.getString(_cursorIndexOfGroupAvatar),
                    _cursor.getInt(_cursorIndexOfIsPublic) != 0,
                    _cursor.getInt(_cursorIndexOfNsfw),
                    _cursor.getInt(_cursorIndexOfCreateType),
                    OpeningGuestsConverter.INSTANCE.toOpeningGuestsList(_cursor.getString(_cursorIndexOfOpeningGuests)),
                    ImageListConverter.INSTANCE.toImageList(_cursor.getString(_cursorIndexOfImageList)),
                    GroupRolesDetailConverter.INSTANCE.toGroupRolesDetailList(_cursor.getString(_cursorIndexOfRolesDetail)),
                    _cursor.getLong(_cursorIndexOfCreateTime)));
        }
        return _result;
    }
}

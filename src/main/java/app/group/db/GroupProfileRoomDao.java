/*
 * Reads and writes cached group profiles in the group_profile table, looked up by cache_id,
 * through the RoomDatabase stored at construction. Lookups come in three forms: a Flow that
 * re-runs the query whenever Room reports a change to group_profile, a suspending one-shot read,
 * and a blocking count. The first two share the same query and the same row mapping. A row becomes
 * a GroupProfile built from 29 columns read by name, and the two converter fields turn the
 * roles_detail and card_list text columns into lists. Inserts go through the insert adapter inside
 * a transaction.
 */
package app.group.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.cache.GroupRolesConverters;
import app.cache.RoleCardConverters;

import com.dalvinor.dolly.database.cache.group.GroupProfile;
import com.dalvinor.dolly.database.cache.group.GroupProfileDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class GroupProfileRoomDao implements GroupProfileDao {

    /**
     * Turns the roles_detail column text into the role list passed to GroupProfile; both read
     * paths use this one instance.
     */
    public final GroupRolesConverters groupConverter = new GroupRolesConverters();

    /**
     * Turns the card_list column text into the card list that is the last GroupProfile constructor
     * argument.
     */
    public final RoleCardConverters __converter_listConverter = new RoleCardConverters();

    /**
     * Every query, transaction and invalidation-tracked Flow in this class runs against this
     * database, the GroupProfileDatabase given to the constructor.
     */
    public final RoomDatabase __db;

    /**
     * Writes a GroupProfile row; insertProfile calls it only between beginTransaction and
     * endTransaction.
     */
    public final GroupProfileInsertAdapter __insertAdapter_of_com_dalvinor_dolly_database_cache_group_GroupProfile;

    public GroupProfileRoomDao(@NonNull GroupProfileDatabase _db) {
        this.__db = _db;
        // The adapter receives this DAO before the constructor returns. The converter fields are
        // already set at that point, because Java runs field initializers before the constructor
        // body.
        this.__insertAdapter_of_com_dalvinor_dolly_database_cache_group_GroupProfile = new GroupProfileInsertAdapter(this, _db);
    }

    @Override
    public final Flow<GroupProfile> observeByCacheId(String cacheId) {
        // The one argument slot is bound once here. The statement is then reused by every re-run
        // of call(), which is why call() closes only the cursor.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from group_profile where cache_id=?", 1);
        statement.bindString(1, cacheId);
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"group_profile"}, new Callable<GroupProfile>() {

            @Override
            @Nullable
            public GroupProfile call() throws Exception {
                // Runs on each emission; false leaves the cursor uncopied and null passes no
                // cancellation signal.
                Cursor query = DBUtil.query(GroupProfileRoomDao.this.__db, statement, false, null);
                try {
                    // Indexes are looked up by column name on every run, so the order of columns
                    // in the table does not matter. A column missing from the result makes the
                    // lookup throw before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "cache_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "avatar");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "group_name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "group_avatar");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "describe");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "cover_image");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "create_type");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "intimacy_value");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "can_get_image");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "scenario");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "card_num");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "personality");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "point");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "gender");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "is_collect");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "background");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "background_img");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "chat_name");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "is_public");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "chat_gender");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "chat_dec");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "creator_id");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "creator_name");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "tag_list");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "roles_detail");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "card_list");
                    GroupProfile groupProfile = null;
                    // Only the first matching row is mapped; any further rows with the same
                    // cache_id are ignored, and an empty result leaves groupProfile null.
                    if (query.moveToFirst()) {
                        String string = query.getString(columnIndexOrThrow);
                        String string2 = query.getString(columnIndexOrThrow2);
                        String string3 = query.getString(columnIndexOrThrow3);
                        String string4 = query.getString(columnIndexOrThrow4);
                        String string5 = query.getString(columnIndexOrThrow5);
                        String string6 = query.getString(columnIndexOrThrow6);
                        int i = query.getInt(columnIndexOrThrow7);
                        int i2 = query.getInt(columnIndexOrThrow8);
                        int i3 = query.getInt(columnIndexOrThrow9);
                        // Booleans are stored as integers: any nonzero value such as 1 or 2 reads
                        // as true, and only 0 reads as false.
                        boolean z = query.getInt(columnIndexOrThrow10) != 0;
                        String string7 = query.getString(columnIndexOrThrow11);
                        String string8 = query.getString(columnIndexOrThrow12);
                        int i4 = query.getInt(columnIndexOrThrow13);
                        String string9 = query.getString(columnIndexOrThrow14);
                        int i5 = query.getInt(columnIndexOrThrow15);
                        int i6 = query.getInt(columnIndexOrThrow16);
                        int i7 = query.getInt(columnIndexOrThrow17);
                        String string10 = query.getString(columnIndexOrThrow18);
                        String string11 = query.getString(columnIndexOrThrow19);
                        String string12 = query.getString(columnIndexOrThrow20);
                        boolean z2 = query.getInt(columnIndexOrThrow21) != 0;
                        int i8 = query.getInt(columnIndexOrThrow22);
                        String string13 = query.getString(columnIndexOrThrow23);
                        int i9 = query.getInt(columnIndexOrThrow24);
                        int i10 = query.getInt(columnIndexOrThrow25);
                        String string14 = query.getString(columnIndexOrThrow26);
                        String string15 = query.getString(columnIndexOrThrow27);
                        String string16 = query.getString(columnIndexOrThrow28);
                        // The roles_detail text is handed to the converter as read, so what a null
                        // column becomes depends on the converter.
                        List fromGroupRolesJson = GroupProfileRoomDao.this.groupConverter.fromGroupRolesJson(string16);
                        String string17 = query.getString(columnIndexOrThrow29);
                        List fromRoleCardJson = GroupProfileRoomDao.this.__converter_listConverter.fromRoleCardJson(string17);
                        // Arguments follow the exact order the columns were read (cache_id first,
                        // card_list last). Swapping two same-typed values here would silently swap
                        // fields rather than fail to compile.
                        groupProfile = new GroupProfile(string, string2, string3, string4, string5, string6, i, i2, i3, z, string7, string8, i4, string9, i5, i6, i7, string10, string11, string12, z2, i8, string13, i9, i10, string14, string15, fromGroupRolesJson, fromRoleCardJson);
                    }
                    return groupProfile;
                } finally {
                    // Closing in finally frees the cursor even when a lookup or converter throws;
                    // the statement stays open for the next emission.
                    query.close();
                }
            }

            @Override
            public final void finalize() {
                // The statement is released only when this callable is finalized, because the Flow
                // may call call() any number of times while it is collected.
                statement.release();
            }
        });
    }

    @Override
    public final int countByCacheId(String cacheId) {
        // count(id) counts matching rows whose id is not null, so two such rows for the cache_id
        // give 2.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select count(id) from group_profile where cache_id=?", 1);
        statement.bindString(1, cacheId);
        RoomDatabase roomDatabase = this.__db;
        // Room asserts that the thread is not inside a suspending transaction before running a
        // blocking query.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, statement, false, null);
        try {
            // A count query returns one row, so the 0 fallback only covers an empty cursor.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            // The statement is used once here, so it is released right after the cursor is closed.
            statement.release();
        }
    }

    @Override
    public final Object getByCacheId(String cacheId, Continuation<? super GroupProfile> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from group_profile where cache_id=?", 1);
        statement.bindString(1, cacheId);
        // The signal goes to CoroutinesRoom.execute, which ties the query's cancellation to the
        // calling coroutine.
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<GroupProfile>() {

            @Override
            @Nullable
            public GroupProfile call() throws Exception {
                Cursor query = DBUtil.query(GroupProfileRoomDao.this.__db, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "cache_id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "avatar");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "group_name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "group_avatar");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "describe");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "cover_image");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "create_type");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "intimacy_value");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "can_get_image");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "scenario");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "card_num");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "personality");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "point");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "gender");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "is_collect");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "background");
                    int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(query, "background_img");
                    int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(query, "chat_name");
                    int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(query, "is_public");
                    int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(query, "chat_gender");
                    int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(query, "chat_dec");
                    int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(query, "category");
                    int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(query, "creator_id");
                    int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(query, "creator_name");
                    int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(query, "tag_list");
                    int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(query, "roles_detail");
                    int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(query, "card_list");
                    GroupProfile groupProfile = null;
                    // As in the Flow path, only the first row is read and an empty result returns
                    // null.
                    if (query.moveToFirst()) {
                        String string = query.getString(columnIndexOrThrow);
                        String string2 = query.getString(columnIndexOrThrow2);
                        String string3 = query.getString(columnIndexOrThrow3);
                        String string4 = query.getString(columnIndexOrThrow4);
                        String string5 = query.getString(columnIndexOrThrow5);
                        String string6 = query.getString(columnIndexOrThrow6);
                        int i = query.getInt(columnIndexOrThrow7);
                        int i2 = query.getInt(columnIndexOrThrow8);
                        int i3 = query.getInt(columnIndexOrThrow9);
                        boolean z = query.getInt(columnIndexOrThrow10) != 0;
                        String string7 = query.getString(columnIndexOrThrow11);
                        String string8 = query.getString(columnIndexOrThrow12);
                        int i4 = query.getInt(columnIndexOrThrow13);
                        String string9 = query.getString(columnIndexOrThrow14);
                        int i5 = query.getInt(columnIndexOrThrow15);
                        int i6 = query.getInt(columnIndexOrThrow16);
                        int i7 = query.getInt(columnIndexOrThrow17);
                        String string10 = query.getString(columnIndexOrThrow18);
                        String string11 = query.getString(columnIndexOrThrow19);
                        String string12 = query.getString(columnIndexOrThrow20);
                        boolean z2 = query.getInt(columnIndexOrThrow21) != 0;
                        int i8 = query.getInt(columnIndexOrThrow22);
                        String string13 = query.getString(columnIndexOrThrow23);
                        int i9 = query.getInt(columnIndexOrThrow24);
                        int i10 = query.getInt(columnIndexOrThrow25);
                        String string14 = query.getString(columnIndexOrThrow26);
                        String string15 = query.getString(columnIndexOrThrow27);
                        String string16 = query.getString(columnIndexOrThrow28);
                        List fromGroupRolesJson = GroupProfileRoomDao.this.groupConverter.fromGroupRolesJson(string16);
                        String string17 = query.getString(columnIndexOrThrow29);
                        List fromRoleCardJson = GroupProfileRoomDao.this.__converter_listConverter.fromRoleCardJson(string17);
                        groupProfile = new GroupProfile(string, string2, string3, string4, string5, string6, i, i2, i3, z, string7, string8, i4, string9, i5, i6, i7, string10, string11, string12, z2, i8, string13, i9, i10, string14, string15, fromGroupRolesJson, fromRoleCardJson);
                    }
                    return groupProfile;
                } finally {
                    query.close();
                    // Unlike the Flow path, this callable runs once, so both the cursor and the
                    // statement are freed here.
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insertProfile(final GroupProfile groupProfile, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                RoomDatabase roomDatabase = GroupProfileRoomDao.this.__db;
                // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls
                // the write back.
                roomDatabase.beginTransaction();
                try {
                    GroupProfileRoomDao.this.__insertAdapter_of_com_dalvinor_dolly_database_cache_group_GroupProfile.insert(groupProfile);
                    roomDatabase.setTransactionSuccessful();
                    // Unit is returned because Callable needs a value and the suspending method's
                    // result type is Unit.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }, continuation);
    }
}

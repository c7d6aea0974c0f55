/*
 * Reads and writes cached profile rows in the Profile table through Room, keyed by cache_id. Reads
 * come in three forms: a blocking row count, a one-shot suspending read, and a Flow that queries
 * again whenever Profile changes. The last two share the same row-to-CacheProfile mapping,
 * decoding the card_list and scenario_list JSON columns through the two converter fields. Writes
 * go through insertAdapter inside a transaction, and the database given to the constructor serves
 * every query and the adapter.
 */
package app.cache;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dalvinor.dolly.database.cache.profile.CacheProfile;
import com.dalvinor.dolly.database.cache.profile.ProfileDatabase;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public final class ProfileDaoImpl implements ProfileDao {
    /**
     * Decodes the card_list column into the cards list; it is a separate instance of the same
     * converter class as scenarioConverter.
     */
    public final RoleCardConverters cardConverter = new RoleCardConverters();
    /**
     * Held as the general RoomDatabase type; every query, transaction call and the insert adapter
     * use this one instance.
     */
    public final RoomDatabase database;
    /**
     * Performs the row insert for insertProfile, which calls it only between beginTransaction and
     * endTransaction.
     */
    public final ProfileInsertAdapter insertAdapter;
    /**
     * Decodes the scenario_list column through fromScenarioJson.
     */
    public final RoleCardConverters scenarioConverter;

    public ProfileDaoImpl(@NonNull ProfileDatabase profileDatabase) {
        this.scenarioConverter = new RoleCardConverters();
        this.database = profileDatabase;
        // Built last, with this DAO and the same database the queries use.
        this.insertAdapter = new ProfileInsertAdapter(this, profileDatabase);
    }

    @Override
    public final int countByCacheId(String cacheId) {
        // The query has one bind slot and is taken from Room's pool; the finally block below
        // returns it after the cursor is closed.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select count(id) from Profile where cache_id=?", 1);
        // Bind indexes start at 1, matching the single ? in the SQL.
        acquire.bindString(1, cacheId);
        // This read blocks the calling thread, and Room throws here if the caller is inside a
        // suspending transaction.
        this.database.assertNotSuspendingTransaction();
        // No cursor copy and no cancellation signal are used.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // count() yields one row even when nothing matches, so a cache_id with no rows gives 0
            // and one with three rows gives 3; the 0 fallback covers a cursor with no row at all.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            // Runs on both the return and the exception path, so the cursor and the pooled query
            // are freed even if getInt throws.
            query.close();
            acquire.release();
        }
    }

    /**
     * One-shot suspending read: CoroutinesRoom.execute runs the callable through Room with
     * inTransaction false and resumes the continuation with the built profile, or null when no row
     * matches.
     */
    @Override
    public final Object findProfileByCacheId(String cacheId, Continuation<? super CacheProfile> continuation) {
        // Final so the anonymous callable can capture it; it is released in call's finally block
        // after its single run.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from Profile where cache_id=?", 1);
        acquire.bindString(1, cacheId);
        // The cancellation signal goes only to execute; the query inside call is given null.
        return androidx.room.CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<CacheProfile>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public CacheProfile call() throws Exception {
                CacheProfile cacheProfile;
                int scenarioColumn;
                boolean canGetImage;
                List cards;
                Cursor query = DBUtil.query(ProfileDaoImpl.this.database, acquire, false, null);
                try {
                    // Columns are looked up by name because select * returns them in table order;
                    // a missing column throws IllegalArgumentException before any row is read.
                    int cacheIdIndex = CursorUtil.getColumnIndexOrThrow(query, "cache_id");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(query, "avatar");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int intimacyValueIndex = CursorUtil.getColumnIndexOrThrow(query, "intimacy_value");
                    int canGetImageIndex = CursorUtil.getColumnIndexOrThrow(query, "can_get_image");
                    int scenarioIndex = CursorUtil.getColumnIndexOrThrow(query, "scenario");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int cardNumIndex = CursorUtil.getColumnIndexOrThrow(query, "card_num");
                    int personalityIndex = CursorUtil.getColumnIndexOrThrow(query, "personality");
                    int pointIndex = CursorUtil.getColumnIndexOrThrow(query, "point");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(query, "gender");
                    int isCollectIndex = CursorUtil.getColumnIndexOrThrow(query, "is_collect");
                    int backgroundImgIndex = CursorUtil.getColumnIndexOrThrow(query, "background_img");
                    int chatModeIndex = CursorUtil.getColumnIndexOrThrow(query, "chat_mode");
                    int chatNameIndex = CursorUtil.getColumnIndexOrThrow(query, "chat_name");
                    int chatGenderIndex = CursorUtil.getColumnIndexOrThrow(query, "chat_gender");
                    int chatDecIndex = CursorUtil.getColumnIndexOrThrow(query, "chat_dec");
                    int userNameIndex = CursorUtil.getColumnIndexOrThrow(query, "user_name");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(query, "user_id");
                    int tagListIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_list");
                    int cardListIndex = CursorUtil.getColumnIndexOrThrow(query, "card_list");
                    int scenarioListIndex = CursorUtil.getColumnIndexOrThrow(query, "scenario_list");
                    // Only the first matching row is mapped; further rows with the same cache_id
                    // are ignored, and no row yields null.
                    if (query.moveToFirst()) {
                        String cacheIdValue = query.getString(cacheIdIndex);
                        String avatar = query.getString(avatarIndex);
                        int id = query.getInt(idIndex);
                        int intimacyValue = query.getInt(intimacyValueIndex);
                        // SQLite has no boolean type, so the flag is stored as an integer: any
                        // nonzero value such as 1 or 2 gives true, and 0 gives false.
                        if (query.getInt(canGetImageIndex) != 0) {
                            scenarioColumn = scenarioIndex;
                            canGetImage = true;
                        } else {
                            scenarioColumn = scenarioIndex;
                            canGetImage = false;
                        }
                        // scenarioColumn holds scenarioIndex on both branches above.
                        String scenario = query.getString(scenarioColumn);
                        String name = query.getString(nameIndex);
                        int cardNum = query.getInt(cardNumIndex);
                        String personality = query.getString(personalityIndex);
                        int point = query.getInt(pointIndex);
                        int gender = query.getInt(genderIndex);
                        // is_collect stays a raw int, unlike can_get_image and chat_mode.
                        int isCollect = query.getInt(isCollectIndex);
                        String backgroundImg = query.getString(backgroundImgIndex);
                        // Same rule as can_get_image: nonzero is true.
                        boolean chatMode = query.getInt(chatModeIndex) != 0;
                        String chatName = query.getString(chatNameIndex);
                        int chatGender = query.getInt(chatGenderIndex);
                        String chatDec = query.getString(chatDecIndex);
                        String userName = query.getString(userNameIndex);
                        int userId = query.getInt(userIdIndex);
                        String tagList = query.getString(tagListIndex);
                        String cardList = query.getString(cardListIndex);
                        // card_list holds JSON text that the card converter turns into the cards
                        // list.
                        cards = ProfileDaoImpl.this.cardConverter.fromRoleCardJson(cardList);
                        // Arguments follow the order of the column lookups above, except that
                        // card_list and scenario_list arrive as decoded lists rather than strings;
                        // scenario_list is decoded inline here.
                        cacheProfile = new CacheProfile(cacheIdValue, avatar, id, intimacyValue, canGetImage, scenario, name, cardNum, personality, point, gender, isCollect, backgroundImg, chatMode, chatName, chatGender, chatDec, userName, userId, tagList, cards, ProfileDaoImpl.this.scenarioConverter.fromScenarioJson(query.getString(scenarioListIndex)));
                    } else {
                        cacheProfile = null;
                    }
                    return cacheProfile;
                } finally {
                    // Always closed and released, so an exception from a converter or a column
                    // read still frees the cursor and the pooled query.
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * Observable read: createFlow runs the callable when collection starts and again each time
     * Room reports a change to the Profile table, emitting the current row or null each time.
     */
    @Override
    public final Flow<CacheProfile> observeByCacheId(String cacheId) {
        // Bound once here, so every re-run of call queries the same cache_id.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from Profile where cache_id=?", 1);
        acquire.bindString(1, cacheId);
        // Only the tables named here are watched; writes to other tables do not trigger a new
        // query.
        return androidx.room.CoroutinesRoom.createFlow(this.database, false, new String[]{"Profile"}, new Callable<CacheProfile>() {
            // The query is reused on every emission, so it is released only when the callable is collected.
            @Override
            public final void finalize() {
                acquire.release();
            }

            @Override // java.util.concurrent.Callable
            @Nullable
            public CacheProfile call() throws Exception {
                CacheProfile cacheProfile;
                int scenarioColumn;
                boolean canGetImage;
                List cards;
                // Each emission opens a fresh cursor over the same bound query.
                Cursor query = DBUtil.query(ProfileDaoImpl.this.database, acquire, false, null);
                try {
                    int cacheIdIndex = CursorUtil.getColumnIndexOrThrow(query, "cache_id");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(query, "avatar");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int intimacyValueIndex = CursorUtil.getColumnIndexOrThrow(query, "intimacy_value");
                    int canGetImageIndex = CursorUtil.getColumnIndexOrThrow(query, "can_get_image");
                    int scenarioIndex = CursorUtil.getColumnIndexOrThrow(query, "scenario");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int cardNumIndex = CursorUtil.getColumnIndexOrThrow(query, "card_num");
                    int personalityIndex = CursorUtil.getColumnIndexOrThrow(query, "personality");
                    int pointIndex = CursorUtil.getColumnIndexOrThrow(query, "point");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(query, "gender");
                    int isCollectIndex = CursorUtil.getColumnIndexOrThrow(query, "is_collect");
                    int backgroundImgIndex = CursorUtil.getColumnIndexOrThrow(query, "background_img");
                    int chatModeIndex = CursorUtil.getColumnIndexOrThrow(query, "chat_mode");
                    int chatNameIndex = CursorUtil.getColumnIndexOrThrow(query, "chat_name");
                    int chatGenderIndex = CursorUtil.getColumnIndexOrThrow(query, "chat_gender");
                    int chatDecIndex = CursorUtil.getColumnIndexOrThrow(query, "chat_dec");
                    int userNameIndex = CursorUtil.getColumnIndexOrThrow(query, "user_name");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(query, "user_id");
                    int tagListIndex = CursorUtil.getColumnIndexOrThrow(query, "tag_list");
                    int cardListIndex = CursorUtil.getColumnIndexOrThrow(query, "card_list");
                    int scenarioListIndex = CursorUtil.getColumnIndexOrThrow(query, "scenario_list");
                    // Mapping matches findProfileByCacheId column for column, so a change to one
                    // should be made to the other.
                    if (query.moveToFirst()) {
                        String cacheIdValue = query.getString(cacheIdIndex);
                        String avatar = query.getString(avatarIndex);
                        int id = query.getInt(idIndex);
                        int intimacyValue = query.getInt(intimacyValueIndex);
                        if (query.getInt(canGetImageIndex) != 0) {
                            scenarioColumn = scenarioIndex;
                            canGetImage = true;
                        } else {
                            scenarioColumn = scenarioIndex;
                            canGetImage = false;
                        }
                        String scenario = query.getString(scenarioColumn);
                        String name = query.getString(nameIndex);
                        int cardNum = query.getInt(cardNumIndex);
                        String personality = query.getString(personalityIndex);
                        int point = query.getInt(pointIndex);
                        int gender = query.getInt(genderIndex);
                        int isCollect = query.getInt(isCollectIndex);
                        String backgroundImg = query.getString(backgroundImgIndex);
                        boolean chatMode = query.getInt(chatModeIndex) != 0;
                        String chatName = query.getString(chatNameIndex);
                        int chatGender = query.getInt(chatGenderIndex);
                        String chatDec = query.getString(chatDecIndex);
                        String userName = query.getString(userNameIndex);
                        int userId = query.getInt(userIdIndex);
                        String tagList = query.getString(tagListIndex);
                        String cardList = query.getString(cardListIndex);
                        cards = ProfileDaoImpl.this.cardConverter.fromRoleCardJson(cardList);
                        cacheProfile = new CacheProfile(cacheIdValue, avatar, id, intimacyValue, canGetImage, scenario, name, cardNum, personality, point, gender, isCollect, backgroundImg, chatMode, chatName, chatGender, chatDec, userName, userId, tagList, cards, ProfileDaoImpl.this.scenarioConverter.fromScenarioJson(query.getString(scenarioListIndex)));
                    } else {
                        // The flow emits null here, for example once the row for this cache_id has
                        // been deleted.
                        cacheProfile = null;
                    }
                    return cacheProfile;
                } finally {
                    // Only the cursor is closed; releasing acquire here would leave the next
                    // emission with a returned query.
                    query.close();
                }
            }
        });
    }

    /**
     * Suspending insert: the true flag makes Room run the callable inside a transaction, and the
     * explicit begin and end below also wrap the adapter call.
     */
    @Override
    public final Object insertProfile(final CacheProfile cacheProfile, Continuation<? super Unit> continuation) {
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() throws Exception {
                // Each beginTransaction needs a matching endTransaction, which the finally block
                // supplies even if insert throws.
                ProfileDaoImpl.this.database.beginTransaction();
                try {
                    ProfileDaoImpl.this.insertAdapter.insert(cacheProfile);
                    // Without this mark endTransaction rolls the insert back; it is reached only
                    // when insert returns normally, so an exception leaves nothing written.
                    ProfileDaoImpl.this.database.setTransactionSuccessful();
                    // Unit is the Kotlin-side empty result the continuation resumes with.
                    return Unit.INSTANCE;
                } finally {
                    ProfileDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}

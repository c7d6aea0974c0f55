/*
 * Pages through the newest-first GenerateRole query from RoleDaoImpl.getAll on top of
 * LimitOffsetPagingSource. The base class runs the query one page at a time with a limit and an
 * offset, and it invalidates the source when the tables given to it change. convertRows turns each
 * page's cursor into GenerateRole objects. The DAO is kept only to reach its list converters, so
 * paged reads and single-row reads decode the list columns with the same converter instances.
 */
package app.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;

import com.dalvinor.dolly.database.GenerateRole;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class RolePagingSource extends LimitOffsetPagingSource<GenerateRole> {
    /**
     * Source of the three list converters that convertRows uses; RoleDaoImpl passes itself here.
     */
    public final RoleDaoImpl dao;

    /**
     * tables names the tables whose changes invalidate this source; getAll passes only
     * "GenerateRole".
     */
    public RolePagingSource(RoleDaoImpl dao, RoomSQLiteQuery sqLiteQuery, RoomDatabase db,
            String... tables) {
        super(sqLiteQuery, db, tables);
        this.dao = dao;
    }

    /**
     * Called by the base class with a cursor that holds one page of rows; returns them in cursor
     * order, so the create_time DESC order is kept.
     */
    @Override
    @NonNull
    public List<GenerateRole> convertRows(@NonNull final Cursor cursor) {
        // Indices are resolved once per page, not once per row; a missing column throws before any
        // row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name");
        final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
        final int _cursorIndexOfNsfw = CursorUtil.getColumnIndexOrThrow(cursor, "nsfw");
        final int _cursorIndexOfIsPublic = CursorUtil.getColumnIndexOrThrow(cursor, "public");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
        final int _cursorIndexOfIntroduction = CursorUtil.getColumnIndexOrThrow(cursor, "introduction");
        final int _cursorIndexOfSearchTag = CursorUtil.getColumnIndexOrThrow(cursor, "search_tag");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
        final int _cursorIndexOfScenario = CursorUtil.getColumnIndexOrThrow(cursor, "scenario");
        final int _cursorIndexOfFirstMessage = CursorUtil.getColumnIndexOrThrow(cursor, "first_message");
        final int _cursorIndexOfChatExample = CursorUtil.getColumnIndexOrThrow(cursor, "chat_example");
        final int _cursorIndexOfCardList = CursorUtil.getColumnIndexOrThrow(cursor, "card_list");
        final int _cursorIndexOfScenarioList = CursorUtil.getColumnIndexOrThrow(cursor, "scenario_list");
        final int _cursorIndexOfCreateId = CursorUtil.getColumnIndexOrThrow(cursor, "create_id");
        final int _cursorIndexOfBotId = CursorUtil.getColumnIndexOrThrow(cursor, "bot_id");
        final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
        final int _cursorIndexOfStatusReply = CursorUtil.getColumnIndexOrThrow(cursor, "statusReply");
        final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
        // The capacity is taken from the row count so the list never resizes: a page of 20 rows
        // gets capacity 20.
        final List<GenerateRole> _result = new ArrayList<GenerateRole>(cursor.getCount());
        // moveToNext steps from the cursor's current position to each following row; a page with
        // no rows skips the loop and returns an empty list rather than null.
        while (cursor.moveToNext()) {
            final GenerateRole _item;
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            final String _tmpNickName;
            _tmpNickName = cursor.getString(_cursorIndexOfNickName);
            final String _tmpAvatar;
            _tmpAvatar = cursor.getString(_cursorIndexOfAvatar);
            final int _tmpGender;
            _tmpGender = cursor.getInt(_cursorIndexOfGender);
            final boolean _tmpNsfw;
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfNsfw);
            // A nonzero integer becomes true and 0 becomes false, the same rule the DAO uses.
            _tmpNsfw = _tmp != 0;
            final boolean _tmpIsPublic;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfIsPublic);
            // Same rule for the public column.
            _tmpIsPublic = _tmp_1 != 0;
            final int _tmpCategory;
            _tmpCategory = cursor.getInt(_cursorIndexOfCategory);
            final String _tmpIntroduction;
            _tmpIntroduction = cursor.getString(_cursorIndexOfIntroduction);
            final List<String> _tmpSearchTag;
            final String _tmp_2;
            _tmp_2 = cursor.getString(_cursorIndexOfSearchTag);
            // The DAO's converter decodes the search_tag text; the same instance is used for every
            // row on the page.
            _tmpSearchTag = this.dao.__stringListConverter.toStringList(_tmp_2);
            final String _tmpDescription;
            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            final String _tmpScenario;
            _tmpScenario = cursor.getString(_cursorIndexOfScenario);
            final String _tmpFirstMessage;
            _tmpFirstMessage = cursor.getString(_cursorIndexOfFirstMessage);
            final String _tmpChatExample;
            _tmpChatExample = cursor.getString(_cursorIndexOfChatExample);
            final List _tmpCardList;
            final String _tmp_3;
            _tmp_3 = cursor.getString(_cursorIndexOfCardList);
            // card_list and scenario_list text are rebuilt into lists through the DAO's other two
            // converters.
            _tmpCardList = this.dao.__cardInfoListConverter.toCardInfoList(_tmp_3);
            final List _tmpScenarioList;
            final String _tmp_4;
            _tmp_4 = cursor.getString(_cursorIndexOfScenarioList);
            _tmpScenarioList = this.dao.__scenarioCreateListConverter.toScenarioCreateList(_tmp_4);
            final int _tmpCreateId;
            _tmpCreateId = cursor.getInt(_cursorIndexOfCreateId);
            final int _tmpBotId;
            _tmpBotId = cursor.getInt(_cursorIndexOfBotId);
            final int _tmpGenStatus;
            _tmpGenStatus = cursor.getInt(_cursorIndexOfStatus);
            final String _tmpStatusReply;
            _tmpStatusReply = cursor.getString(_cursorIndexOfStatusReply);
            final long _tmpCreateTime;
            _tmpCreateTime = cursor.getLong(_cursorIndexOfCreateTime);
            // Positional arguments must follow GenerateRole's constructor order, as in the DAO's
            // single-row reads.
            _item = new GenerateRole(_tmpId,_tmpNickName,_tmpAvatar,_tmpGender,_tmpNsfw,_tmpIsPublic,_tmpCategory,_tmpIntroduction,_tmpSearchTag,_tmpDescription,_tmpScenario,_tmpFirstMessage,_tmpChatExample,_tmpCardList,_tmpScenarioList,_tmpCreateId,_tmpBotId,_tmpGenStatus,_tmpStatusReply,_tmpCreateTime);
            // Rows are added in the order the cursor returns them, so the page keeps the query's
            // sort.
            _result.add(_item);
        }
        return _result;
    }
}

/*
 * Turns a ChatModel into the parameters of Room's insert statement for its table.
 */
package app.cache.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvinor.dolly.database.cache.chat.ChatModel;

public final class ChatModelInsertAdapter extends EntityInsertionAdapter<ChatModel> {
    public ChatModelInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // One row per bot: a second choice for the same bot replaces the first.
        return "INSERT OR REPLACE INTO `ChatModel` (`bot_id`,`mode`) VALUES (?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, @NonNull ChatModel entity) {
        // The parameter order must match the column list in createQuery: bot_id first, mode
        // second.
        statement.bindString(1, entity.getBotId());
        statement.bindLong(2, entity.getMode());
    }
}

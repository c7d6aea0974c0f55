package app.cache.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearMessageStatement extends SharedSQLiteStatement {
    public ClearMessageStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // Every row of the bot goes, negative ids included.
        return "delete from cachemessage where bot_id=?";
    }
}

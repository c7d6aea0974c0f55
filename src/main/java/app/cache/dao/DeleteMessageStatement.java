package app.cache.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteMessageStatement extends SharedSQLiteStatement {
    // 0 deletes a single message by id; any other value deletes all messages of a bot.
    public final int variant;

    public DeleteMessageStatement(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    public final String createQuery() {
        // The variant is fixed at construction, so each instance always compiles the same SQL.
        switch (variant) {
            case 0:
                return "delete from cachemessage where id=?";
            default:
                // id>=0 keeps rows of this bot whose id is negative.
                return "delete from cachemessage where bot_id=? and id>=0";
        }
    }
}

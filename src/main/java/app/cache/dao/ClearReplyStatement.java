/*
 * Shared update statement that sets the reply text to an empty string on rows with the given id
 * and leaves every other column unchanged.
 */
package app.cache.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearReplyStatement extends SharedSQLiteStatement {
    public ClearReplyStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "update cachemessage set reply='' where id=?";
    }
}

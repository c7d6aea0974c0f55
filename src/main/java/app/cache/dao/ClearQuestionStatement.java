/*
 * Shared update statement that sets the question text to an empty string on rows with the given id
 * and leaves every other column unchanged.
 */
package app.cache.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ClearQuestionStatement extends SharedSQLiteStatement {
    public ClearQuestionStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        return "update cachemessage set question='' where id=?";
    }
}

/*
 * Holds a reusable SQL statement that changes a GenerateRole row's id: the first bound argument is
 * the new id and the second is the current id.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class UpdateRoleIdQuery extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "UPDATE GenerateRole SET id = ? WHERE id = ?";
    }

    public UpdateRoleIdQuery(final RoomDatabase __db) {
        super(__db);
    }
}

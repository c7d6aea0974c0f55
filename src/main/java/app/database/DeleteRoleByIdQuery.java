/*
 * Holds a reusable SQL statement that deletes the GenerateRole row whose id equals its one bound
 * argument; RoleDaoImpl.deleteById binds and runs it.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

@SuppressWarnings("unchecked")
public final class DeleteRoleByIdQuery extends SharedSQLiteStatement {
    @Override
    @NonNull
    public final String createQuery() {
        return "delete from GenerateRole where id=?";
    }

    public DeleteRoleByIdQuery(final RoomDatabase __db) {
        super(__db);
    }
}

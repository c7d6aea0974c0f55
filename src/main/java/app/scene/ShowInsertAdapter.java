/*
 * Binds a SceneShow to Room's insert statement, where a row that conflicts on a unique key is
 * replaced.
 */
package app.scene;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvinor.dolly.database.scene.SceneShow;

public final class ShowInsertAdapter extends EntityInsertionAdapter<SceneShow> {
    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, @NonNull SceneShow show) {
        statement.bindLong(1, show.getBotId());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. exists reads it back with
        // != 0.
        statement.bindLong(2, show.isShow() ? 1L : 0L);
    }

    @NonNull
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `SceneShow` (`bot_id`,`is_show`) VALUES (?,?)";
    }

    public ShowInsertAdapter(RoomDatabase database) {
        super(database);
    }
}

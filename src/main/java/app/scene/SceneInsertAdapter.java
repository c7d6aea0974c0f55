/*
 * Binds a SceneEntity to Room's insert statement as integers, bot id first and then the scene
 * value. This matches the column order in createQuery.
 */
package app.scene;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvinor.dolly.database.scene.SceneEntity;

public final class SceneInsertAdapter extends EntityInsertionAdapter<SceneEntity> {
    @Override
    public void bind(@NonNull SupportSQLiteStatement statement, @NonNull SceneEntity scene) {
        statement.bindLong(1, scene.getBotId());
        statement.bindLong(2, scene.getScene());
    }

    @NonNull
    @Override
    public String createQuery() {
        // OR REPLACE overwrites a row that conflicts on a unique key instead of failing.
        return "INSERT OR REPLACE INTO `Scene` (`bot_id`,`scene`) VALUES (?,?)";
    }

    public SceneInsertAdapter(RoomDatabase database) {
        super(database);
    }
}

/*
 * Gives Room's EntityInsertionAdapter the insert SQL for CacheMessage and binds one entity to its
 * fourteen placeholders. CacheMessageDaoImpl calls its insert methods inside its own transactions.
 */
package app.cache.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dalvinor.dolly.database.cache.chat.CacheMessage;

public final class CacheMessageInsertAdapter extends
        EntityInsertionAdapter<CacheMessage> {
    public CacheMessageInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    @NonNull
    public final String createQuery() {
        // OR REPLACE removes any existing row that clashes on a unique or primary key before
        // inserting, so inserting the same message again overwrites it.
        return "INSERT OR REPLACE INTO `CacheMessage` (`primary_id`,`id`,`card_id`,`bot_id`,`question`,`reply`,`type`,`unlock`,`point`,`intimacy_value`,`surplus`,`role_id`,`role_group_id`,`scenario_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement,
                           @NonNull CacheMessage entity) {
        // Placeholder positions 1 to 14 follow the column list in createQuery exactly, so any
        // change to one must be made in the other.
        statement.bindString(1, entity.getPrimaryId());
        statement.bindLong(2, entity.getId());
        statement.bindLong(3, entity.getCardId());
        statement.bindLong(4, entity.getBotId());
        statement.bindString(5, entity.getQuestion());
        statement.bindString(6, entity.getReply());
        statement.bindLong(7, entity.getType());
        // The boolean is stored as 1 or 0, which getMessage and getHistory read back as
        // nonzero-is-true.
        final int _tmp = entity.getUnlock() ? 1 : 0;
        statement.bindLong(8, _tmp);
        statement.bindLong(9, entity.getPoint());
        statement.bindLong(10, entity.getIntimacy());
        statement.bindLong(11, entity.getSurplus());
        statement.bindLong(12, entity.getRoleId());
        statement.bindLong(13, entity.getRoleGroupId());
        statement.bindLong(14, entity.getScenarioId());
    }
}

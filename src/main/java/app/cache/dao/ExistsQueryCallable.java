/*
 * Runs a query on the DAO's database and returns the first column of the first row as an integer.
 * CacheMessageDaoImpl.countMessages uses it for its EXISTS check. The cursor is closed and the
 * query is released in a finally block, even when reading throws.
 */
package app.cache.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class ExistsQueryCallable implements Callable<Integer> {
    public final CacheMessageDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ExistsQueryCallable(CacheMessageDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    // Returns the EXISTS result as 1 or 0; 0 when no row comes back.
    @Override
    @NonNull
    public final Integer call() throws Exception {
        // Uses the DAO's public database field. False means the cursor is not copied first, and
        // null means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            query.release();
        }
    }
}

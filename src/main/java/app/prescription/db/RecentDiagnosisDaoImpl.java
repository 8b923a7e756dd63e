/*
 * Keeps the recently_used_diagnoses table through Room, each row pairing a last-usage timestamp
 * with a diagnosis string. The constructor builds a replacing and an ignoring insertion adapter
 * plus a shared delete statement, and every write runs in its own transaction that rolls back if
 * the statement throws. Reads run raw queries, turn the timestamp back into a Calendar and wrap
 * each row in a DiagnosisRecord, newest first with ties broken by diagnosis text. getRecent
 * returns a first page, and getOlderThan, given the last row of a page, returns the next one.
 */
package app.prescription.db;

import android.database.Cursor;

import java.util.Calendar;
import java.util.Collection;

import androidx.room.util.DBUtil;
import converters.Converters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import entities.DiagnosisRecord;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RecentDiagnosisDaoImpl implements RecentDiagnosisDao {
    public final RoomDatabase __db;
    /**
     * Backs insert: INSERT OR REPLACE overwrites a stored row that clashes with the new one on a
     * unique constraint.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Backs insertAll: INSERT OR IGNORE keeps the stored row on a clash and skips the new one.
     */
    public final EntityInsertionAdapter insertIgnoreAdapter;
    public final DiagnosisDeleteStatement deleteStatement;
    public final Converters converter = new Converters();

    public RecentDiagnosisDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recently_used_diagnoses` (`last_usage`,`diagnosis`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                final DiagnosisRecord newInstance = (DiagnosisRecord) value;
                // Null timestamps and null diagnoses are bound as SQL NULL instead of being
                // unboxed or passed to bindString.
                Long _tmp = RecentDiagnosisDaoImpl.this.converter.calendarToTimestamp(newInstance.date);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp);
                }
                if (newInstance.diagnosis == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, newInstance.diagnosis);
                }
            }
        };
        this.insertIgnoreAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `recently_used_diagnoses` (`last_usage`,`diagnosis`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                final DiagnosisRecord newInstance = (DiagnosisRecord) value;
                // Same binding as the replacing adapter; only the conflict clause differs.
                Long _tmp = RecentDiagnosisDaoImpl.this.converter.calendarToTimestamp(newInstance.date);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp);
                }
                if (newInstance.diagnosis == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, newInstance.diagnosis);
                }
            }
        };
        this.deleteStatement = new DiagnosisDeleteStatement(database);
    }

    @Override
    public void insert(DiagnosisRecord v) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the change back.
            this.insertAdapter.insert(v);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insertAll(Collection<DiagnosisRecord> collection) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All records share one transaction, so a failure part way leaves none of them stored.
            this.insertIgnoreAdapter.insert(collection);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteDiagnosis(String diagnosis) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        // The diagnosis is bound before the transaction starts; only rows with exactly this text
        // are removed.
        _stmt.bindString(1, diagnosis);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Released in finally so the shared statement is returned even when the delete throws.
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public DiagnosisRecord[] getRecent(int limit) {
        // Newest first, ties ordered by diagnosis text, so getOlderThan can continue from any
        // returned row.
        String _sql = "SELECT last_usage, diagnosis FROM recently_used_diagnoses ORDER BY last_usage DESC, diagnosis DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(1, (long) limit);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Sized from the cursor count, so the array holds at most limit records.
            DiagnosisRecord[] _result = new DiagnosisRecord[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                Long _tmpValue;
                if (_cursor.isNull(0)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = Long.valueOf(_cursor.getLong(0));
                }
                Calendar _tmp = this.converter.timestampToCalendar(_tmpValue);
                // _argIndex holds 1, which is also the diagnosis column index; a NULL diagnosis
                // yields a record with null text.
                String _tmpDiagnosisName = _cursor.isNull(_argIndex) ? null : _cursor.getString(_argIndex);
                _result[_index] = new DiagnosisRecord(_tmp, _tmpDiagnosisName);
                _index++;
            }
            return _result;
        } finally {
            // Cursor and pooled query are released even if building a record throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DiagnosisRecord[] getOlderThan(Calendar date, String diagnosis, int count) {
        // Returns rows strictly after (date, diagnosis) in getRecent's order. With a page ending
        // at timestamp 500 and diagnosis "flu", the next page starts with rows at 500 whose text
        // sorts below "flu", then rows older than 500, up to count rows.
        String _sql = "SELECT last_usage, diagnosis FROM recently_used_diagnoses WHERE (last_usage = ? AND diagnosis < ?) OR last_usage < ? ORDER BY last_usage DESC, diagnosis DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        // The date feeds parameters 1 and 3; a null conversion binds NULL, and since no comparison
        // with NULL holds, the result is then empty.
        Long _tmp = this.converter.calendarToTimestamp(date);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, _tmp);
        }
        _statement.bindString(2, diagnosis);
        Long _tmp2 = this.converter.calendarToTimestamp(date);
        if (_tmp2 == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindLong(3, _tmp2);
        }
        // count is widened to long for the LIMIT parameter.
        long _tmp3 = (long) count;
        _statement.bindLong(4, _tmp3);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            DiagnosisRecord[] _result = new DiagnosisRecord[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final Long _tmpValue;
                if (_cursor.isNull(0)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getLong(0);
                }
                final Calendar _tmpCal = this.converter.timestampToCalendar(_tmpValue);
                final String _tmpDiagnosisName = _cursor.isNull(1) ? null : _cursor.getString(1);
                _result[_index] = new DiagnosisRecord(_tmpCal, _tmpDiagnosisName);
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}

/*
 * Stores and reads recently used default drugs in the recently_used_default_drugs table through
 * Room, each row pairing a last-usage timestamp with the drug encoded as a string. The constructor
 * builds two insertion adapters and a shared delete statement once, and every write runs in its
 * own transaction. Reads run raw queries and rebuild each DefaultDrugUsage from its two columns.
 * One Converters instance turns Calendar values into timestamps and drugs into strings on the way
 * in, while reads parse the drug column as JSON array text, so drugToString must produce text
 * DrugJsonEncoder can decode. Results come newest first with ties broken by drug string, and
 * getRecentDefaultDrugsBefore continues such a listing page by page.
 */
package app.prescription.db;

import android.database.Cursor;

import java.util.Calendar;
import java.util.Collection;

import org.json.JSONArray;

import app.model.DefaultDrug;
import androidx.room.util.DBUtil;
import converters.Converters;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import recents.DefaultDrugUsage;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.json.DrugJsonEncoder;

public final class DefaultDrugUsageDao implements RecentDefaultDrugDao {
    public final RoomDatabase __db;
    /**
     * Used by addRecentDefaultDrug: INSERT OR REPLACE overwrites a stored row that clashes with
     * the new one on a unique constraint.
     */
    public final EntityInsertionAdapter insertAdapter;
    /**
     * Used by addAllRecentDefaultDrugs: INSERT OR IGNORE keeps the stored row on a clash and skips
     * the new one.
     */
    public final EntityInsertionAdapter insertIgnoreAdapter;
    /**
     * Shared statement reused between deletes; each acquire must be matched by a release.
     */
    public final DefaultDrugDeleteStatement deleteStatement;
    /**
     * One converter serves the adapters, queries and deletes, so a drug encodes to the same string
     * on write, delete and paging comparison.
     */
    public final Converters converter = new Converters();

    public DefaultDrugUsageDao(RoomDatabase database) {
        this.__db = database;
        this.insertAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `recently_used_default_drugs` (`last_usage`,`default_drug`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                final DefaultDrugUsage newInstance = (DefaultDrugUsage) value;
                // A null timestamp is bound as SQL NULL instead of being unboxed, which would
                // throw.
                Long _tmp = DefaultDrugUsageDao.this.converter.calendarToTimestamp(newInstance.date);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp);
                }
                // The drug column holds the converter's string form, which deletes and the paging
                // query later compare against exactly.
                statement.bindString(2, DefaultDrugUsageDao.this.converter.drugToString(newInstance.drug));
            }
        };
        this.insertIgnoreAdapter = new EntityInsertionAdapter(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `recently_used_default_drugs` (`last_usage`,`default_drug`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Object value) {
                final DefaultDrugUsage newInstance = (DefaultDrugUsage) value;
                // Binding matches the replacing adapter; only the conflict clause in the query
                // differs.
                Long _tmp = DefaultDrugUsageDao.this.converter.calendarToTimestamp(newInstance.date);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, _tmp);
                }
                statement.bindString(2, DefaultDrugUsageDao.this.converter.drugToString(newInstance.drug));
            }
        };
        this.deleteStatement = new DefaultDrugDeleteStatement(database);
    }

    @Override
    public void addAllRecentDefaultDrugs(Collection<DefaultDrugUsage> collection) {
        // Room's check that this blocking call is not made inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole collection shares one transaction: if any insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every row back.
            this.insertIgnoreAdapter.insert(collection);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteRecentDefaultDrug(DefaultDrug drug) {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
        // Rows are matched by exact encoded string, so the drug must encode the same way it did
        // when stored.
        String _tmp = this.converter.drugToString(drug);
        _stmt.bindString(1, _tmp);
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Releasing in finally returns the shared statement even when the delete throws, so
            // later deletes can acquire it.
            this.deleteStatement.release(_stmt);
        }
    }

    @Override
    public DefaultDrugUsage[] getRecentDefaultDrugs(int limit) {
        try {
            // Newest first; ties on last_usage are ordered by drug string, giving the stable order
            // getRecentDefaultDrugsBefore pages through.
            String _sql = "SELECT last_usage, default_drug FROM recently_used_default_drugs ORDER BY last_usage DESC, default_drug DESC LIMIT ?";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
            int _argIndex = 1;
            _statement.bindLong(1, (long) limit);
            this.__db.assertNotSuspendingTransaction();
            final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                // The array is sized from the cursor's row count, which the LIMIT caps.
                DefaultDrugUsage[] _result = new DefaultDrugUsage[_cursor.getCount()];
                int _index = 0;
                while (_cursor.moveToNext()) {
                    Long _tmpValue;
                    if (_cursor.isNull(0)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = Long.valueOf(_cursor.getLong(0));
                    }
                    Calendar _tmp = this.converter.timestampToCalendar(_tmpValue);
                    Calendar _tmpDate = _tmp;
                    // _argIndex still holds 1, which is also the default_drug column index.
                    String _tmpDrugString = _cursor.isNull(_argIndex) ? null : _cursor.getString(_argIndex);
                    String drugString = _tmpDrugString;
                    // Malformed text makes JSONArray throw the checked JSONException, which the
                    // outer catch lets escape unchecked.
                    DefaultDrug _tmpDrug = DrugJsonEncoder.decodeDrug(new JSONArray(drugString));
                    _result[_index] = new DefaultDrugUsage(_tmpDate, _tmpDrug);
                    _index++;
                }
                return _result;
            } finally {
                // Cursor and pooled query are released whether decoding succeeds or not.
                _cursor.close();
                _statement.release();
            }
        } catch (Throwable throwable) {
            // Every throwable, checked or not, is rethrown unchanged.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public DefaultDrugUsage[] getRecentDefaultDrugsBefore(Calendar date, DefaultDrug drug, int limit) {
        try {
            // Keyset paging: returns rows strictly after (date, drug) in the newest-first order.
            // For a page ending at timestamp 100 with drug string "B", the next page holds rows at
            // 100 whose drug string sorts below "B", then rows older than 100, up to limit rows.
            String _sql = "SELECT last_usage, default_drug FROM recently_used_default_drugs WHERE (last_usage = ? AND default_drug < ?) OR last_usage < ? ORDER BY last_usage DESC, default_drug DESC LIMIT ?";
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
            // The date is converted and bound twice, to parameters 1 and 3; if conversion gives
            // null, no comparison with NULL holds in SQL, so the result is empty.
            Long _tmp = this.converter.calendarToTimestamp(date);
            if (_tmp == null) {
                _statement.bindNull(1);
            } else {
                _statement.bindLong(1, _tmp);
            }
            String _tmp2 = this.converter.drugToString(drug);
            _statement.bindString(2, _tmp2);
            Long _tmp3 = this.converter.calendarToTimestamp(date);
            if (_tmp3 == null) {
                _statement.bindNull(3);
            } else {
                _statement.bindLong(3, _tmp3);
            }
            long _tmp4 = (long) limit;
            _statement.bindLong(4, _tmp4);
            this.__db.assertNotSuspendingTransaction();
            final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
            try {
                DefaultDrugUsage[] _result = new DefaultDrugUsage[_cursor.getCount()];
                int _index = 0;
                while (_cursor.moveToNext()) {
                    final Long _tmpValue;
                    if (_cursor.isNull(0)) {
                        _tmpValue = null;
                    } else {
                        _tmpValue = _cursor.getLong(0);
                    }
                    final Calendar _tmp5 = this.converter.timestampToCalendar(_tmpValue);
                    final String _tmpDrugString = _cursor.isNull(1) ? null : _cursor.getString(1);
                    DefaultDrug _tmpDrug = DrugJsonEncoder.decodeDrug(new JSONArray(_tmpDrugString));
                    _result[_index] = new DefaultDrugUsage(_tmp5, _tmpDrug);
                    _index++;
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public void addRecentDefaultDrug(DefaultDrugUsage recentDrug) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // A single add uses the replacing adapter, unlike the bulk add, which ignores clashes.
            this.insertAdapter.insert(recentDrug);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Rethrows checked exceptions (such as JSON parse errors) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates as-is; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}

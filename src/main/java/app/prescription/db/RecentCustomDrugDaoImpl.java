/*
 * Implements the recent custom drug operations against Room by hand, using prepared statements on
 * recently_used_custom_drugs. Writes go through two insertion adapters and a shared delete
 * statement, each run inside its own transaction. Reads acquire a pooled query, bind arguments,
 * and map each row to a CustomDrugRecord, converting last_usage through Converters and decoding
 * the drug with DrugJsonEncoder. getRecentCustomDrugs returns the first page in descending
 * (last_usage, custom_drug) order, and getRecentCustomDrugsBefore continues from a given record in
 * that same order.
 */
package app.prescription.db;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.DBUtil;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

import android.database.Cursor;

import java.util.Calendar;
import java.util.Collection;

import app.model.CustomDrug;
import converters.Converters;
import app.json.DrugJsonEncoder;
import recents.CustomDrugRecord;

public final class RecentCustomDrugDaoImpl implements RecentCustomDrugDao
{
  public final RoomDatabase database;

  /**
   * Upsert adapter: a drug already in the table, matched by its custom_drug primary key, has its
   * row replaced, so its last_usage moves to the new date.
   */
  public final EntityInsertionAdapter insertReplaceStatement;

  public final DeleteCustomDrugStatement deleteStatement;

  /**
   * Insert-if-absent adapter: existing drugs keep their stored last_usage, and only drugs not yet
   * in the table are added.
   */
  public final EntityInsertionAdapter insertIgnoreStatement;
  /**
   * Converts Calendar values to the stored integer and each drug to its stored text when inserts
   * are bound, and turns read integers back into Calendars.
   */
  public final Converters converter = new Converters();

  public RecentCustomDrugDaoImpl(final RoomDatabase database)
  {
    this.database = database;
    this.insertReplaceStatement = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recently_used_custom_drugs` (`last_usage`,`custom_drug`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        final CustomDrugRecord record = (CustomDrugRecord) entity;
        // Bind indexes start at 1 and follow the column order in the query: last_usage, then
        // custom_drug.
        final Long _tmp = RecentCustomDrugDaoImpl.this.converter.fromCalendar(record.date);
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp.longValue());
        }

        final String _tmp_1 = RecentCustomDrugDaoImpl.this.converter.fromCustomDrug(record.drug);
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }

      }
    };
    this.insertIgnoreStatement = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `recently_used_custom_drugs` (`last_usage`,`custom_drug`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Object entity) {
        final CustomDrugRecord record = (CustomDrugRecord) entity;
        final Long _tmp = RecentCustomDrugDaoImpl.this.converter.fromCalendar(record.date);
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp.longValue());
        }

        final String _tmp_1 = RecentCustomDrugDaoImpl.this.converter.fromCustomDrug(record.drug);
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }

      }
    };
    this.deleteStatement = new DeleteCustomDrugStatement(database);
  }

  @Override
  public CustomDrugRecord[] getRecentCustomDrugs(int limit)
  {
    // One placeholder: the value both sizes the pooled query's argument slots and serves as the
    // bind index for the limit.
    int _limit = 1;
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT last_usage, custom_drug FROM recently_used_custom_drugs ORDER BY last_usage DESC, custom_drug DESC LIMIT ?", _limit);
    
    _statement.bindLong(_limit, (long)limit);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);

    try {
      // Sized from the cursor's row count and filled in cursor order, so the array keeps the ORDER
      // BY order; an empty table yields a zero-length array.
      CustomDrugRecord [] _result = new CustomDrugRecord[_cursor.getCount()];
      int _index = 0;

      while(_cursor.moveToNext()) {
        final CustomDrugRecord _item;
        final Long lastUsage = _cursor.isNull(0) ? null : Long.valueOf(_cursor.getLong(0));
        Calendar _tmpDate;
        _tmpDate = converter.toCalendar(lastUsage);
        

        final CustomDrug _tmpDrug;
        final String _tmp = _cursor.isNull(1) ? null : _cursor.getString(1);
        // The stored text is turned back into a CustomDrug by DrugJsonEncoder, not by the
        // converter used when binding.
        _tmpDrug = DrugJsonEncoder.decodeCustomDrug(_tmp);
        _item = new CustomDrugRecord(_tmpDate, _tmpDrug);
        _result[_index] = _item;
        ++_index;
      }

      return _result;
    } finally {
      // Runs even when decoding throws, closing the cursor and returning the query object to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void addAllRecentCustomDrugs(Collection<CustomDrugRecord> drugs)
  {
    this.database.assertNotSuspendingTransaction();
    // The whole batch commits together: if any insert throws, setTransactionSuccessful is skipped
    // and endTransaction rolls every row back.
    this.database.beginTransaction();

    try {
      this.insertIgnoreStatement.insert(drugs);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

  }

  @Override
  public CustomDrugRecord[] getRecentCustomDrugsBefore(Calendar last, CustomDrug before, int limit) {
    int _limit = 4;
    // Keyset paging over rows strictly after (last, before) in the descending order. With last =
    // T, before text "b" and limit 10, it returns up to 10 rows that have time T and text below
    // "b", or any earlier time, so passing the last record of one page gives the next page with no
    // repeats, even when drugs share a timestamp.
    RoomSQLiteQuery _sql = RoomSQLiteQuery.acquire("SELECT last_usage, custom_drug FROM recently_used_custom_drugs WHERE (last_usage = ? AND custom_drug < ?) OR last_usage < ? ORDER BY last_usage DESC, custom_drug DESC LIMIT ?", _limit);
    int _argIndex = 1;
    final Long _tmp = converter.fromCalendar(last);
    if (_tmp == null) {
      _sql.bindNull(_argIndex);
    } else {
      _sql.bindLong(_argIndex, _tmp);
    }

    _argIndex = 2;
    final String drugText;
    // The drug is compared by its raw drugText field.
    drugText = before.drugText;
    if (drugText == null) {
      _sql.bindNull(_argIndex);
    } else {
      _sql.bindString(_argIndex, drugText);
    }

    _argIndex = 3;
    // The same time is bound twice, once for the equality test and once for the strictly-earlier
    // test.
    final Long _tmp_1 = converter.fromCalendar(last);
    if (_tmp_1 == null) {
      _sql.bindNull(_argIndex);
    } else {
      _sql.bindLong(_argIndex, _tmp_1);
    }

    _argIndex = 4;
    _sql.bindLong(_argIndex, (long)limit);
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _sql, false, null);

    try {
      CustomDrugRecord [] _result = new CustomDrugRecord[_cursor.getCount()];
      int _index = 0;

      while(_cursor.moveToNext()) {
        final CustomDrugRecord _item;
        final Long lastUsage = _cursor.isNull(0) ? null : Long.valueOf(_cursor.getLong(0));
        Calendar _tmpDate;
        _tmpDate = converter.toCalendar(lastUsage);
        
        final CustomDrug _tmpDrug;
        final String _tmp_3 = _cursor.isNull(1) ? null : _cursor.getString(1);
        _tmpDrug = DrugJsonEncoder.decodeCustomDrug(_tmp_3);
        _item = new CustomDrugRecord(_tmpDate, _tmpDrug);
        _result[_index] = _item;
        ++_index;
      }

      return _result;
    } finally {
      _cursor.close();
      _sql.release();
    }
  }

  @Override
  public void deleteRecentCustomDrug(CustomDrug drug) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the finally block
    // after it ends, so the next caller can reuse it.
    SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    int _argIndex = 1;
    String drugText;
    drugText = drug.drugText;
    if (drugText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, drugText);
    }

    this.database.beginTransaction();

    try {
      // The count of deleted rows is not used; deleting a drug that is not in the table changes
      // nothing.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteStatement.release(_stmt);
    }

  }

  @Override
  public void addRecentCustomDrug(CustomDrugRecord drug) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();

    try {
      // Replaces any existing row for the same drug, so adding a drug again refreshes its usage
      // time instead of failing.
      this.insertReplaceStatement.insert(drug);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }

  }
}

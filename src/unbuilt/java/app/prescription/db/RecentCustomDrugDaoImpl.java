package app.prescription.db;

import android.database.Cursor;

import java.util.Calendar;
import java.util.Collection;

import app.model.CustomDrug;
import converters.Converters;
import encoding.DrugJsonEncoder;
import recents.CustomDrugRecord;

/**
 * Keeps the most recent usage time for each custom drug. Single adds overwrite, bulk adds keep any
 * existing row.
 */
public final class RecentCustomDrugDaoImpl implements RecentCustomDrugDao
{
  public final d1.n_2 database;

  public final d1.e insertReplaceStatement;

  public final DeleteCustomDrugStatement deleteStatement;

  public final d1.e insertIgnoreStatement;
  public final Converters converter = new Converters();

  public RecentCustomDrugDaoImpl(final d1.n_2 database)
  {
    this.database = database;
    this.insertReplaceStatement = new d1.e(database, 1) {
      @Override
      public String c() {
        // REPLACE refreshes last_usage when the same drug is used again, since custom_drug is the
        // primary key.
        return "INSERT OR REPLACE INTO `recently_used_custom_drugs` (`last_usage`,`custom_drug`) VALUES (?,?)";
      }

      @Override
      public void e(h1.g_2 statement, Object entity) {
        final CustomDrugRecord record = (CustomDrugRecord) entity;
        final Long _tmp = RecentCustomDrugDaoImpl.this.converter.fromCalendar(record.date);
        if (_tmp == null) {
          statement.B(1);
        } else {
          statement.n(1, _tmp.longValue());
        }

        final String _tmp_1 = RecentCustomDrugDaoImpl.this.converter.fromCustomDrug(record.drug);
        if (_tmp_1 == null) {
          statement.B(2);
        } else {
          statement.m(2, _tmp_1);
        }

      }
    };
    this.insertIgnoreStatement = new d1.e(database, 1) {
      @Override
      public String c() {
        // IGNORE keeps existing rows, so a bulk import cannot overwrite a newer usage time.
        return "INSERT OR IGNORE INTO `recently_used_custom_drugs` (`last_usage`,`custom_drug`) VALUES (?,?)";
      }

      @Override
      public void e(h1.g_2 statement, Object entity) {
        final CustomDrugRecord record = (CustomDrugRecord) entity;
        final Long _tmp = RecentCustomDrugDaoImpl.this.converter.fromCalendar(record.date);
        if (_tmp == null) {
          statement.B(1);
        } else {
          statement.n(1, _tmp.longValue());
        }

        final String _tmp_1 = RecentCustomDrugDaoImpl.this.converter.fromCustomDrug(record.drug);
        if (_tmp_1 == null) {
          statement.B(2);
        } else {
          statement.m(2, _tmp_1);
        }

      }
    };
    this.deleteStatement = new DeleteCustomDrugStatement(database);
  }

  @Override
  public CustomDrugRecord[] getRecentCustomDrugs(int limit)
  {
    int _limit = 1;
    // Newest first, with drug text breaking ties so the order is total and matches the keyset
    // query.
    d1.p_2 _statement = d1.p_2.e("SELECT last_usage, custom_drug FROM recently_used_custom_drugs ORDER BY last_usage DESC, custom_drug DESC LIMIT ?", _limit);
    
    _statement.n(_limit, (long)limit);
    database.b();
    Cursor _cursor = c2.a_2.j(database, _statement);

    try {
      // The array is sized from the row count, so every slot is filled.
      CustomDrugRecord [] _result = new CustomDrugRecord[_cursor.getCount()];
      int _index = 0;

      while(_cursor.moveToNext()) {
        final CustomDrugRecord _item;
        final Long lastUsage = _cursor.isNull(0) ? null : Long.valueOf(_cursor.getLong(0));
        Calendar _tmpDate;
        _tmpDate = converter.toCalendar(lastUsage);
        

        final CustomDrug _tmpDrug;
        final String _tmp = _cursor.isNull(1) ? null : _cursor.getString(1);
        _tmpDrug = DrugJsonEncoder.decodeCustomDrug(_tmp);
        _item = new CustomDrugRecord(_tmpDate, _tmpDrug);
        _result[_index] = _item;
        ++_index;
      }

      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public void addAllRecentCustomDrugs(Collection<CustomDrugRecord> drugs)
  {
    this.database.b();
    this.database.c();

    try {
      // The whole collection is inserted in one transaction, so either all rows are stored or none
      // are.
      this.insertIgnoreStatement.g(drugs);
      this.database.o();
    } finally {
      this.database.l();
    }

  }

  @Override
  public CustomDrugRecord[] getRecentCustomDrugsBefore(Calendar last, CustomDrug before, int limit) {
    int _limit = 4;
    // Selects rows that come strictly after (last, before) in descending order: same time with
    // smaller text, or an earlier time. The last value is bound twice.
    d1.p_2 _sql = d1.p_2.e("SELECT last_usage, custom_drug FROM recently_used_custom_drugs WHERE (last_usage = ? AND custom_drug < ?) OR last_usage < ? ORDER BY last_usage DESC, custom_drug DESC LIMIT ?", _limit);
    int _argIndex = 1;
    final Long _tmp = converter.fromCalendar(last);
    if (_tmp == null) {
      _sql.B(_argIndex);
    } else {
      _sql.n(_argIndex, _tmp);
    }

    _argIndex = 2;
    final String drugText;
    // Matches on the raw drug text, the same value stored as the primary key.
    drugText = before.drugText;
    if (drugText == null) {
      _sql.B(_argIndex);
    } else {
      _sql.m(_argIndex, drugText);
    }

    _argIndex = 3;
    final Long _tmp_1 = converter.fromCalendar(last);
    if (_tmp_1 == null) {
      _sql.B(_argIndex);
    } else {
      _sql.n(_argIndex, _tmp_1);
    }

    _argIndex = 4;
    _sql.n(_argIndex, (long)limit);
    database.b();
    Cursor _cursor = c2.a_2.j(database, _sql);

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
      _sql.f();
    }
  }

  @Override
  public void deleteRecentCustomDrug(CustomDrug drug) {
    this.database.b();
    h1.g_2 _stmt = this.deleteStatement.a();
    int _argIndex = 1;
    String drugText;
    drugText = drug.drugText;
    if (drugText == null) {
      _stmt.B(_argIndex);
    } else {
      _stmt.m(_argIndex, drugText);
    }

    this.database.c();

    try {
      // The delete runs in a transaction; the statement is released in finally even if it fails.
      _stmt.s();
      this.database.o();
    } finally {
      this.database.l();
      this.deleteStatement.d(_stmt);
    }

  }

  @Override
  public void addRecentCustomDrug(CustomDrugRecord drug) {
    this.database.b();
    this.database.c();

    try {
      // Inserted in its own transaction; an uncommitted transaction is ended in finally.
      this.insertReplaceStatement.h(drug);
      this.database.o();
    } finally {
      this.database.l();
    }

  }
}

/*
 * Declares reads, inserts and deletes for recently used diagnosis records, including paging
 * records older than a given date and diagnosis.
 */
package app.prescription.db;

import java.util.Calendar;
import java.util.Collection;

import entities.DiagnosisRecord;

public interface RecentDiagnosisDao {
    DiagnosisRecord[] getRecent(int limit);

    void insertAll(Collection<DiagnosisRecord> records);

    void insert(DiagnosisRecord record);

    void deleteDiagnosis(String diagnosis);

    DiagnosisRecord[] getOlderThan(Calendar date, String diagnosis, int count);
}

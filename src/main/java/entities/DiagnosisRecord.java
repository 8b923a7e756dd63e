package entities;

import java.util.Calendar;

/**
 * A row of recently_used_diagnoses: a diagnosis text and when it was last used.
 */
public final class DiagnosisRecord {
    public final Calendar date;
    public final String diagnosis;

    public DiagnosisRecord(Calendar date, String diagnosis) {
        // The Calendar is held as given, not copied.
        this.date = date;
        this.diagnosis = diagnosis;
    }
}

package recents;

import java.util.Calendar;

import app.model.CustomDrug;

/**
 * A row of recently_used_custom_drugs: a free-text drug and when it was last used.
 */
public final class CustomDrugRecord {
    public final Calendar date;
    public final CustomDrug drug;

    public CustomDrugRecord(Calendar date, CustomDrug drug) {
        this.date = date;
        // The Calendar and the drug are held as given, not copied.
        this.drug = drug;
    }
}

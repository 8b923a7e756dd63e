package recents;

import java.util.Calendar;

import app.model.DefaultDrug;

/**
 * A row of recently_used_default_drugs: a structured drug and when it was last used.
 */
public final class DefaultDrugUsage {
    public final Calendar date;
    public final DefaultDrug drug;

    public DefaultDrugUsage(Calendar date, DefaultDrug drug) {
        this.date = date;
        // The Calendar and the drug are held as given, not copied.
        this.drug = drug;
    }
}

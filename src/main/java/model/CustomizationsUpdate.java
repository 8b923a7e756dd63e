package model;

import app.prefs.Customizations;

/**
 * The customization columns of one profile row, for an update by id.
 */
public final class CustomizationsUpdate {
    public final long id;
    /**
     * Both values are held as given, not copied.
     */
    public final Customizations customizations;

    public CustomizationsUpdate(long id, Customizations customizations) {
        this.id = id;
        this.customizations = customizations;
    }
}

package ui;

import java.text.NumberFormat;

/**
 * Shared formats of the screens.
 */
public final class Formats {
    /**
     * NumberFormat is not thread-safe. Its locale is fixed when the class loads.
     */
    public static final NumberFormat numberFormat = NumberFormat.getNumberInstance();

    private Formats() {
    }
}

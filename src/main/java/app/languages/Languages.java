package app.languages;

/**
 * The languages a profile can choose, numbered from 1 (0 means none chosen yet). The app ships
 * no translations: the list holds the system default and the language the strings are
 * written in.
 */
public final class Languages {
    /** Follow the device's language. */
    public static final int SYSTEM_DEFAULT = 1;
    public static final int ENGLISH = 2;

    private Languages() {
    }

    public static int[] values() {
        return new int[]{SYSTEM_DEFAULT, ENGLISH};
    }

    /** The locale code stored on the profile; null keeps the device's language. */
    public static String name(int language) {
        // SYSTEM_DEFAULT, 0 and any unknown number all give null, leaving the device language.
        return language == ENGLISH ? "en" : null;
    }
}

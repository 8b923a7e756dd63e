/*
 * Holds one string that is fixed at construction.
 */
package billing2;

public final class StringHolder {
    public final String value;

    public StringHolder(final String value) {
        this.value = value;
    }
}

/*
 * Holds a changeable string that prints inside angle brackets, so "abc" shows as <abc> and null as
 * <null>.
 */
package billing2;

public final class TaggedString {

    public String value;

    public TaggedString(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return '<' + value + '>';
    }
}

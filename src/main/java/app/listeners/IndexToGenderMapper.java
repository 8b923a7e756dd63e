/*
 * Maps a numeric index, such as a selected position, to the Gender value at that position in
 * Gender.VALUES.
 */
package app.listeners;

import app.functions.UnaryFunction;
import kotlin.jvm.internal.Lambda;
import app.model.Gender;

public final class IndexToGenderMapper extends Lambda implements UnaryFunction {

    public static final IndexToGenderMapper INSTANCE = new IndexToGenderMapper();

    public IndexToGenderMapper() {
        // Declares an arity of one argument.
        super(1);
    }

    @Override
    public final Object apply(final Object value) {
        // A non-Number argument throws ClassCastException, and an index outside VALUES throws
        // ArrayIndexOutOfBoundsException.
        final int i = ((Number) value).intValue();
        return Gender.VALUES[i];
    }
}

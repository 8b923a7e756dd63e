/*
 * Maps a numeric index to the height unit at that position in Height.HeightUnit.VALUES.
 */
package app.listeners;

import app.functions.UnaryFunction;
import kotlin.jvm.internal.Lambda;
import app.model.Height;

public final class IndexToHeightUnitMapper extends Lambda implements UnaryFunction {

    public static final IndexToHeightUnitMapper INSTANCE = new IndexToHeightUnitMapper();

    public IndexToHeightUnitMapper() {
        // Declares an arity of one argument.
        super(1);
    }

    @Override
    public final Object apply(final Object value) {
        // Index 0 gives VALUES[0]; a negative index or one past the end throws
        // ArrayIndexOutOfBoundsException.
        final int i = ((Number) value).intValue();
        return Height.HeightUnit.VALUES[i];
    }
}

/*
 * Maps a numeric index to the weight unit at that position in Weight.WeightUnit.VALUES.
 */
package app.listeners;

import app.functions.UnaryFunction;
import kotlin.jvm.internal.Lambda;
import app.model.Weight;

public final class IndexToWeightUnitMapper extends Lambda implements UnaryFunction {

    public static final IndexToWeightUnitMapper INSTANCE = new IndexToWeightUnitMapper();

    public IndexToWeightUnitMapper() {
        // Declares an arity of one argument.
        super(1);
    }

    @Override
    public final Object apply(final Object value) {
        // Index 0 gives VALUES[0]; a negative index or one past the end throws
        // ArrayIndexOutOfBoundsException.
        final int i = ((Number) value).intValue();
        return Weight.WeightUnit.VALUES[i];
    }
}

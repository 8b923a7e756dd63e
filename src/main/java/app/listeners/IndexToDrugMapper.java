package app.listeners;

import app.functions.UnaryFunction;
import kotlin.jvm.internal.Lambda;
import app.model.Height;

/**
 * Maps an ordinal to a HeightUnit value; a value outside the array throws
 * ArrayIndexOutOfBoundsException.
 */
public final class IndexToDrugMapper extends Lambda implements UnaryFunction {

    public static final IndexToDrugMapper INSTANCE = new IndexToDrugMapper();

    public IndexToDrugMapper() {
        super(1);
    }

    @Override
    public final Object apply(final Object value) {
        final int i = ((Number) value).intValue();
        return Height.HeightUnit.VALUES[i];
    }
}

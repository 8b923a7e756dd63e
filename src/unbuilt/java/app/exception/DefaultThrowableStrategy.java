package app.exception;

import kotlin.jvm.internal.Intrinsics;

import java.util.Random;

public final class DefaultThrowableStrategy extends RandomSource {

    public final ImplStorage implStorage = new ImplStorage();

    @Override
    public final Random random() {
        // The stored value is checked for null before the cast to Random.
        Object obj = implStorage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random)obj;
    }
}

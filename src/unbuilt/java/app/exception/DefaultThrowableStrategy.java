/*
 * Returns the Random held by implStorage, rejecting null before casting it to Random.
 */
package app.exception;

import app.scheduler.KotlinIntrinsics;

import java.util.Random;

public final class DefaultThrowableStrategy extends RandomSource {

    public final ImplStorage implStorage = new ImplStorage();

    @Override
    public final Random random() {
        Object obj = implStorage.get();
        KotlinIntrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random)obj;
    }
}

/*
 * Creates threads through the JDK default factory and renames each one, so the first is
 * PlayBillingLibrary-1, the next PlayBillingLibrary-2 and so on.
 */
package billing2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names each created thread with a running number.
 */
public final class BillingThreadFactory implements ThreadFactory {

    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final AtomicInteger threadCount = new AtomicInteger(1);

    @Override
    public final Thread newThread(final Runnable runnable) {
        final Thread thread = defaultFactory.newThread(runnable);
        // getAndIncrement is atomic, so threads created concurrently get distinct numbers.
        thread.setName("PlayBillingLibrary-" + threadCount.getAndIncrement());
        return thread;
    }
}

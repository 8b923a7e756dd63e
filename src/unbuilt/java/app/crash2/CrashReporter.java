package app.crash2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import config.FeatureFlags;

import util.ListUtils;

import report.CrashReport;

/**
 * Remembers objects whose failures have been reported, so callers can check whether an object
 * has already been reported.
 */
public final class CrashReporter {
    public static final CrashReporter instance = null;
    public static boolean enabled;

    /**
     * Weak keys let reported objects be garbage-collected; membership never keeps an object alive.
     */
    public static final Set<Object> ignoredObjects = Collections.newSetFromMap(new WeakHashMap<>());

    public static final boolean isIgnored(Object o) {
        return ignoredObjects.contains(o);
    }

    public static final void reportCrash(Throwable t, Object o) {
        if (!enabled) return;

        // Recorded whenever reporting is enabled, even though the report below is sent only when
        // isDebugVersion returns true.
        ignoredObjects.add(o);
        if (FeatureFlags.isDebugVersion()) {
            ListUtils.updateCrashlyticsReport(t);
            new CrashReport(t, CrashReport.CrashType.CrashShield).report();
        }
    }
}

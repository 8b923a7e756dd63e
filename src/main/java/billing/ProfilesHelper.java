/*
 * Lazily creates one shared ProfilesHelper under a static lock through the nested factory, with
 * checkProfiles as the static entry point. The context is null-checked but never stored or
 * otherwise used.
 */
package billing;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ProfilesHelper {
    public static final SharedHolderFactory factory;

    public static final class SharedHolderFactory {
        public final ProfilesHelper getInstance(final Context context) {
            // A null context throws here even though nothing else reads it.
            Intrinsics.checkNotNullParameter(context, "context");
            synchronized (ProfilesHelper.lock) {
                if (ProfilesHelper.instance == null) {
                    ProfilesHelper.instance = new ProfilesHelper();
                }
                final ProfilesHelper helper = ProfilesHelper.instance;
                if (helper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                return helper;
            }
        }
    }

    /** The shared instance, created on first use; MainActivity's menu asks for it. */
    public static ProfilesHelper checkProfiles(final Context context) {
        return factory.getInstance(context);
    }

    /**
     * Written only by the factory while holding lock, so at most one instance is created even with
     * concurrent callers.
     */
    public static ProfilesHelper instance;
    public static final Object lock;
    static {
        final SharedHolderFactory companion = new SharedHolderFactory();
        factory = companion;
        lock = new Object();
    }
}

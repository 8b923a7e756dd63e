/*
 * Keeps one registry per process, created lazily with double-checked locking on a volatile field,
 * that builds startup components listed in metadata. Dependencies are initialized before the
 * components that need them. discoverComponents picks the metadata keys whose value equals the
 * startup marker string and keeps the classes that implement StartupComponent. It then calls
 * initializeComponent on each. initializeComponent recurses depth-first through dependencies(),
 * tracks the chain in progress to catch cycles, and caches each create() result so a component is
 * created only once.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.pelvanor.prescriptionmaker.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import tracing.TraceCompat;

public final class AppInitializer {

    /**
     * Must stay volatile so the unlocked first check in getInstance never sees a partly
     * constructed object.
     */
    public static volatile AppInitializer instance;
    public static final Object lock = new Object();

    public final Context appContext;
    public final HashSet<Class<?>> discoveredComponents;
    /**
     * Maps each class to its create() result. A null result is still stored, and it is
     * containsKey, not get, that marks a component as done.
     */
    public final HashMap<Class<?>, Object> initializedComponents;

    public AppInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discoveredComponents = new HashSet<>();
        this.initializedComponents = new HashMap<>();
    }

    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }

        return instance;
    }

    /**
     * Does nothing for null metadata. Keys with a non-string value read as null and are skipped.
     * Classes that do not implement StartupComponent are silently ignored, and an unknown class
     * name is rethrown as StartupException.
     */
    @SuppressWarnings("unchecked")
    public void discoverComponents(Bundle metadata) {
        String startupMetaDataKey = appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // One chain set is shared across the top-level calls. Each successful
                // initialization removes its class again, so the set is empty between components.
                Set<Class<?>> initialized = new HashSet<>();
                // Entries whose value equals the startup marker name a component class.
                for (String key : metadata.keySet()) {
                    String value = metadata.getString(key, null);
                    if (startupMetaDataKey.equals(value)) {
                        Class<?> clazz = Class.forName(key);
                        if (StartupComponent.class.isAssignableFrom(clazz)) {
                            discoveredComponents.add(clazz);
                        }
                    }
                }
                // Also walks classes found by earlier calls, but those return their cached result
                // without being recreated.
                for (Class<?> component : discoveredComponents) {
                    initializeComponent((Class<? extends StartupComponent<?>>) component, initialized);
                }
            } catch (ClassNotFoundException e) {
                throw new StartupException(e);
            }
        }
    }

    /**
     * Returns the cached result when the class is already initialized. Otherwise it initializes
     * the dependencies first, then calls create() with the application context and caches the
     * result.
     */
    @SuppressWarnings("unchecked")
    public <T> T initializeComponent(
        Class<? extends StartupComponent<?>> component,
        Set<Class<?>> initializing
    ) {
        boolean traceEnabled = TraceCompat.isEnabled();

        try {
            if (traceEnabled) {
                Trace.beginSection(component.getSimpleName());
            }

            // A component still being initialized further up the chain means a dependency cycle.
            if (initializing.contains(component)) {
                String message = String.format(
                    "Cannot initialize %s. Cycle detected.",
                    component.getName()
                );
                throw new IllegalStateException(message);
            }

            Object result;
            if (!initializedComponents.containsKey(component)) {
                initializing.add(component);

                try {
                    Class<? extends StartupComponent<?>> componentClass =
                        (Class<? extends StartupComponent<?>>) component;
                    StartupComponent<?> instance =
                        componentClass.getDeclaredConstructor().newInstance();
                    List<Class<? extends StartupComponent<?>>> dependencies = instance.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class<? extends StartupComponent<?>> dependency : dependencies) {
                            if (!initializedComponents.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }

                    result = instance.create(appContext);
                    // Removed only after create(), so the chain set holds just the ancestors of
                    // the component currently being built, which is what the cycle check relies
                    // on.
                    initializing.remove(component);
                    initializedComponents.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                result = initializedComponents.get(component);
            }

            return (T) result;
        } finally {
            Trace.endSection();
        }
    }
}

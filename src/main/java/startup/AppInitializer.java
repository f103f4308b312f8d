/*
 * Creates androidx.startup Initializer components on demand and caches their results, with one
 * shared instance per process from getInstance. doInitialize builds an initializer through its
 * no-argument constructor and first initializes the dependencies it lists by calling itself
 * recursively. It then calls create with the application context and stores the result. All of
 * this runs under the static LOCK, and the set passed down the recursion records the components
 * still in progress, so a dependency cycle is caught.
 */
package startup;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import android.content.Context;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public final class AppInitializer{
    /**
     * Guards singleton creation and every doInitialize call. Java monitors are reentrant, so the
     * recursive calls can take the lock again.
     */
    public static final Object LOCK = new Object();
    public final Context appContext;
    public final HashSet<Class<? extends Initializer>> initializing;
    /**
     * Maps each initializer class to the value its create returned, so later requests get the same
     * object.
     */
    public final HashMap<Class<? extends Initializer>, Object> components;

    /**
     * volatile so the unlocked read in getInstance sees a fully built instance.
     */
    public static volatile AppInitializer instance;

    public AppInitializer(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // does not hold a shorter-lived component's context.
        appContext = context.getApplicationContext();
        initializing = new HashSet<>();
        components = new HashMap<>();
    }

    /**
     * Gets singleton instance of {@link AppInitializer}.
     */
    public static AppInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public final Object doInitialize(
            Class<? extends Initializer> component, HashSet<Class<?>> initializing) {
        Object result;

        synchronized (LOCK) {
            boolean isTracingEnabled = androidx.tracing.Trace.isEnabled();
            try {
                if (isTracingEnabled) {
                    Trace.beginSection(component.getSimpleName());
                }
                // If this class is already being initialized, there is a cycle.
                if (initializing.contains(component)) {
                    String message = "Cannot initialize " + component.getName() + ". Cycle detected.";
                    throw new IllegalStateException(message);
                }
                // Ignore already initialized components.
                if (!components.containsKey(component)) {
                    // Marked as in progress before its dependencies run, so a dependency that
                    // leads back here hits the cycle check. In a nested call that
                    // IllegalStateException is caught by this frame's catch and rethrown wrapped
                    // in StartupException.
                    initializing.add(component);
                    try {
                        Object instance =
                                component.getDeclaredConstructor(null).newInstance();
                        Initializer<?> initializer = (Initializer<?>) instance;
                        List<Class<? extends Initializer<?>>> dependencies = initializer.dependencies();

                        // Recursively construct and retain dependencies.
                        if (!dependencies.isEmpty()) {
                            for (Class<? extends Initializer> clazz : dependencies) {
                                // Has initialize dependency been initialized?
                                if (!components.containsKey(clazz)) {
                                    doInitialize(clazz, initializing);
                                }
                            }
                        }

                        result = initializer.create(appContext);
                        // Leaves the in-progress set only after create succeeds.
                        initializing.remove(component);
                        components.put((Class<? extends Initializer>) component, result);

                    } catch (Throwable throwable) {
                        throw new StartupException(throwable);
                    }
                } else {
                    // A component created earlier returns its cached result without running create
                    // again.
                    result = components.get(component);
                }
            } finally {
                Trace.endSection();
            }
        }

        return result;
    }
}

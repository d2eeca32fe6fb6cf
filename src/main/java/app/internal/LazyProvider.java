/*
 * A shared provider that returns the feature-flags value held in a LazyHolder built around a
 * FeatureFlagsImpl.
 */
package app.internal;

import app.util.Lazy;
import app.util.Provider;

public final class LazyProvider implements Provider {
    public static final LazyProvider instance = new LazyProvider();
    public final Lazy.LazyHolder lazyValue;

    public LazyProvider() {
        FeatureFlagsImpl factory = new FeatureFlagsImpl();
        lazyValue = new Lazy.LazyHolder<>(factory);
    }

    @Override
    public final Object get() {
        // Reads the holder's value field directly and casts it to FeatureFlags.
        return (FeatureFlags) lazyValue.value;
    }
}

package app.perf;

import android.os.Bundle;

import logging.AppLogger;

/** Bundle Wrapper holding its own copy of the given Bundle */
public final class BundleWrapper {

    public static final AppLogger logger = AppLogger.getInstance();

    public final Bundle bundle;

    public BundleWrapper() {
        this(new Bundle());
    }

    public BundleWrapper(Bundle bundle) {
        // Cloned so later changes to the caller's Bundle do not reach this copy; a null bundle
        // throws here.
        this.bundle = (Bundle) bundle.clone();
    }
}

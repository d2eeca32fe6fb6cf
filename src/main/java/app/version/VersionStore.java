package app.version;

import java.util.HashSet;

/**
 * Shared set of additionally registered library versions.
 */
public final class VersionStore {
    public static volatile VersionStore instance;
    /**
     * Readers lock on this set itself before reading it.
     */
    public final HashSet<LibraryVersionInfo> libraries = new HashSet<>();
}

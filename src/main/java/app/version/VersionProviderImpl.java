/*
 * Builds a space-separated list of name/version entries. The constructor's set is formatted once
 * and cached, and getVersions appends whatever VersionStore holds at call time.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VersionProviderImpl implements VersionProvider {
    public final String versions;
    public final VersionStore store;

    public VersionProviderImpl(Set<LibraryVersionInfo> set, VersionStore store) {
        this.versions = formatVersions(set);
        this.store = store;
    }

    /**
     * Joins entries as name/version with single spaces and no trailing space. For example, a/1 and
     * b/2 give "a/1 b/2" in iteration order, and an empty set gives an empty string.
     */
    public static String formatVersions(Set<LibraryVersionInfo> set) {
        StringBuilder sb = new StringBuilder();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            LibraryVersionInfo libraryVersionInfo = (LibraryVersionInfo) it.next();
            sb.append(libraryVersionInfo.getLibraryName());
            sb.append('/');
            sb.append(libraryVersionInfo.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    @Override
    public final String getVersions() {
        Set<LibraryVersionInfo> unmodifiableSet;
        synchronized (store.libraries) {
            unmodifiableSet = Collections.unmodifiableSet(store.libraries);
        }
        if (unmodifiableSet.isEmpty()) {
            return this.versions;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versions);
        sb.append(' ');
        // The store set is copied under its lock, so formatting iterates a snapshot that other
        // threads cannot change mid-loop.
        synchronized (store.libraries) {
            unmodifiableSet = Collections.unmodifiableSet(new HashSet<>(store.libraries));
        }
        sb.append(formatVersions(unmodifiableSet));
        return sb.toString();
    }
}

/*
 * Immutable name and version pair for a library; both are required, and equality and hashing are
 * by value.
 */
package app.version;

public final class LibraryVersion extends LibraryVersionInfo {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        // libraryName is checked first, so when both arguments are null the exception names
        // libraryName.
        if (libraryName != null) {
            this.libraryName = libraryName;
            if (version != null) {
                this.version = version;
                return;
            }
            throw new NullPointerException("Null version");
        }
        throw new NullPointerException("Null libraryName");
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final String getVersion() {
        return this.version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any LibraryVersionInfo with a matching name and version compares equal, not only another
        // LibraryVersion, since the other side's values come from its getters.
        if (!(obj instanceof LibraryVersionInfo)) {
            return false;
        }
        LibraryVersionInfo libraryVersionInfo = (LibraryVersionInfo) obj;
        if (!this.libraryName.equals(libraryVersionInfo.getLibraryName()) || !this.version.equals(libraryVersionInfo.getVersion())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes both string hashes with the constant 1000003. The multiplication may overflow, and
        // Java int arithmetic wraps it.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return "LibraryVersion{libraryName=" + this.libraryName + ", version=" + this.version + "}";
    }
}

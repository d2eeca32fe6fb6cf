package app.version;

import android.content.Context;

import components.ComponentSpec;
import components.Requirement;
import components.ValueFactory;

/**
 * Both factories register a component under LibraryVersionInfo with builder kind 1.
 */
public final class VersionComponents {
    /**
     * Creates a component creating {@link LibraryVersion} with provided parameters which can be
     * requested from component container.
     */
    public static ComponentSpec<?> createVersionComponent(String name, String version) {
        // Built eagerly, so a null name or version throws here, not when the component is
        // requested.
        LibraryVersion libraryVersion = new LibraryVersion(name, version);
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryVersionInfo.class);
        builder.kind = 1;
        builder.factory = new ValueFactory(0, libraryVersion);
        return builder.build();
    }

    /**
     * Creates a component creating {@link LibraryVersion} with version dependent on
     * {@link Context} which can be requested from container.
     */
    public static ComponentSpec<?> createContextComponent(String name, VersionSource<Context> infoProvider) {
        ComponentSpec.Builder builder = ComponentSpec.builder(LibraryVersionInfo.class);
        builder.kind = 1;
        // Context is declared required because TracedComponentFactory fetches it from the
        // container for every creation.
        builder.add(Requirement.required(Context.class));
        // Kind 0 selects the LibraryVersion branch, so no trace section is opened and the version
        // is read from the Context.
        builder.factory = new TracedComponentFactory(0, infoProvider, name);
        return builder.build();
    }

    /**
     * Info provider of a library version based on Context.
     */
    public interface VersionSource<T> {
        /**
         * @param context which the version is dependent on.
         * @return obtained version.
         */
        String getVersion(Context context);
    }
}

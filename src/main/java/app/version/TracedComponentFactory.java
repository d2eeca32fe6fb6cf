package app.version;

import android.content.Context;
import android.os.Trace;

import components.InstanceContainer;

/**
 * Kind 0 builds a {@link LibraryVersion} from a {@link VersionComponents.VersionSource};
 * any other kind creates the given component inside a trace section named {@code name}.
 */
public final class TracedComponentFactory implements components.InstanceFactory {
    public final int kind;
    public final String name;
    public final Object fac;

    /**
     * Arguments are (kind, fac, name). For kind 0, fac must be a VersionSource and name is the
     * library name. For any other kind, fac must be a ComponentSpec.
     */
    public TracedComponentFactory(int kind, Object fac, String name) {
        this.kind = kind;
        this.name = name;
        this.fac = fac;
    }

    @Override
    public final Object create(InstanceContainer c) {
        switch (kind) {
            case 0:
                return new LibraryVersion(name,
                        ((VersionComponents.VersionSource) fac).getVersion(c.get(Context.class)));
            default:
                // endSection in finally keeps each trace section closed even when create throws.
                try {
                    Trace.beginSection(name);
                    return ((components.ComponentSpec) fac).factory.create(c);
                } finally {
                    Trace.endSection();
                }
        }
    }
}

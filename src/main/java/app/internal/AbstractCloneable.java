/*
 * Both overrides end in UnsupportedOperationException, because clone delegates to copyBuilder,
 * which always throws.
 */
package app.internal;

public abstract class AbstractCloneable implements MessageBuilder {
    @Override
    public final MessageBuilder copyBuilder() {
        throw new UnsupportedOperationException("clone() should be implemented by subclasses.");
    }

    @Override
    public final Object clone() {
        copyBuilder();
        throw null;
    }
}

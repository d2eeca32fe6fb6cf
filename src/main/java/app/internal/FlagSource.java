package app.internal;

/**
 * Declares six boolean status queries and one reset operation.
 */
public interface FlagSource {
    boolean isActive();

    boolean isComplete();

    boolean isClosed();

    boolean isValid();

    boolean isReady();

    boolean isEnabled();

    void reset();
}

/*
 * Holder that is either empty, from the no-arg constructor, or holds a non-null value; the one-arg
 * constructor rejects null. Call hasValue first, because getValue throws NoSuchElementException
 * when empty.
 */
package app.perf;

import java.util.NoSuchElementException;

/** Immutable Value Wrapper */
public final class Optional<T> {

    public final T value;

    public Optional() {
        this.value = null;
    }

    public Optional(T value) {
        if (value == null) {
            throw new NullPointerException("value for optional is empty.");
        }
        this.value = value;
    }

    public T getValue() {
        if (value == null) {
            throw new NoSuchElementException("No value present");
        }
        return value;
    }

    public boolean hasValue() {
        return value != null;
    }
}

/*
 * A generic class with type parameters K and V but no fields or methods.
 */
package app.internal;

public final class Tuple<K, V> {
}

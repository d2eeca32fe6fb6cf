/*
 * A five-parameter function type; unlike Function0, it declares no invoke.
 */
package uc;

public interface Function5<P1, P2, P3, P4, P5, R> extends kotlin.Function<R> {
}

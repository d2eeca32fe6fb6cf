package uc;

/**
 * Three-parameter function type, but invoke takes a gd.c_2 first and returns Object, not R.
 */
public interface Function3<P1, P2, P3, R> extends kotlin.Function<R> {

    /**
     * Invokes the function, passing 3 parameters.
     *
     * @param p1 the first argument passed to the function.
     * @param p2 the second argument passed to the function.
     * @param p3 the third argument passed to the function.
     * @return the result of the invocation.
     */
    Object invoke(gd.c_2 p1, Object p2, Object p3);
}

package uc;

/**
 * Function type with two parameters; invoke runs it.
 */
public interface Function2<P1, P2, R> extends kotlin.Function<R> {

    /**
     * Invokes the function, passing two parameters.
     *
     * @param p1 the first argument passed to the function.
     * @param p2 the second argument passed to the function.
     * @return the result of the invocation.
     */
    R invoke(P1 p1, P2 p2);
}

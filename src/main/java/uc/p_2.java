package uc;

/**
 * Function type with two parameters; f runs it.
 */
public interface p_2<P1, P2, R> extends kc.a_2<R> {

    /**
     * Invokes the function, passing two parameters.
     *
     * @param p1 the first argument passed to the function.
     * @param p2 the second argument passed to the function.
     * @return the result of the invocation.
     */
    R f(P1 p1, P2 p2);
}

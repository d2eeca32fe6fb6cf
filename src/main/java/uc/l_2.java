package uc;

/**
 * Function type with one parameter; h runs it.
 */
public interface l_2<P1, R> extends kc.a_2<R> {

    /**
     * Invokes the function, passing a single parameter.
     *
     * @param p1 the first argument passed to the function.
     * @return the result of the invocation.
     */
    R h(P1 p1);
}

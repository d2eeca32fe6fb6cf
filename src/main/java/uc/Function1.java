package uc;

/**
 * Function type with one parameter; invoke runs it.
 */
public interface Function1<P1, R> extends kotlin.Function<R> {

    /**
     * Invokes the function, passing a single parameter.
     *
     * @param p1 the first argument passed to the function.
     * @return the result of the invocation.
     */
    R invoke(P1 p1);
}

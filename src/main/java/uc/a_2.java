package uc;

/**
 * Function type with no arguments; k runs it.
 */
public interface a_2<R> extends kc.a_2<R> {

    /**
     * Invokes the function.
     *
     * @return the result of the invocation.
     */
    R k();
}

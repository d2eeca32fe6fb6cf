package uc;

/**
 * Function type with no arguments; invoke runs it.
 */
public interface Function0<R> extends kotlin.Function<R> {

    /**
     * Invokes the function.
     *
     * @return the result of the invocation.
     */
    R invoke();
}

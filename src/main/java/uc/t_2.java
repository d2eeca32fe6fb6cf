package uc;

/**
 * Function type with six parameters and result R.
 */
public interface t_2<P1, P2, P3, P4, P5, P6, R> extends kc.a_2<R> {
}

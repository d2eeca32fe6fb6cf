package uc;

/**
 * Function type with four parameters and result R.
 */
public interface r_2<P1, P2, P3, P4, R> extends kc.a_2<R> {
}

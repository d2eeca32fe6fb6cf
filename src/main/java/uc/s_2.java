package uc;

/**
 * Function type with five parameters and result R.
 */
public interface s_2<P1, P2, P3, P4, P5, R> extends kc.a_2<R> {
}

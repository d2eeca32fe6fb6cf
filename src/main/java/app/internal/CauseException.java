/*
 * A checked exception that only wraps another throwable as its cause.
 */
package app.internal;

public final class CauseException extends Exception {

  public CauseException(Throwable cause) {
    super(cause);
  }
}

package callbacks;

/**
 * The splash screen's side of the splash ad steps: onComplete when they are over, showError when
 * the remote config fetch failed.
 */
public interface AdCompletionCallback {
    void onComplete();

    /**
     * It carries no failure details, only the fact that the fetch failed.
     */
    void showError();
}

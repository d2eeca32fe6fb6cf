package callbacks;

/**
 * Told when the splash banner step is over.
 */
public interface AdCloseCallback {
    /**
     * It takes no argument, so nothing tells the caller how the step ended.
     */
    void onAdClosed();
}

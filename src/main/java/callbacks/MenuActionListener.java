package callbacks;

/**
 * Told when an ad step before a screen change ends: onComplete to go on, onAdShown while the ad is
 * on screen.
 */
public interface MenuActionListener {
    void onComplete();

    /**
     * ScanCompletionListener leaves this empty and acts only on onComplete.
     */
    void onAdShown();
}

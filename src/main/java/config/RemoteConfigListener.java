package config;

import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * A failed remote config fetch shows the splash retry button.
 */
public final class RemoteConfigListener implements OnFailureListener {
    public final SplashActivity splash;

    public RemoteConfigListener(SplashActivity splash) {
        this.splash = splash;
    }

    @Override
    public void onFailure(Exception e) {
        // The exception is not passed on. The splash only learns that the fetch failed, not why.
        splash.showError();
    }
}

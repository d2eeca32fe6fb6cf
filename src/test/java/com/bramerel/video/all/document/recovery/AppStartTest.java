/*
 * Starts the splash screen offline and checks its timing. With no active network, the splash
 * registers itself as RecoveryApp's current activity and shows its retry button, and MainActivity
 * starts only once 3,500 ms of main-looper time have passed.
 */
package com.bramerel.video.all.document.recovery;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void offlineStartShowsTheSplashThenMainAfterThreeAndAHalfSeconds() {
        RecoveryApp app = (RecoveryApp) RuntimeEnvironment.getApplication();
        // A null active network is what makes the device read as offline here.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertSame(splash, app.currentActivity);
        assertNotNull(splash.findViewById(R.id.btn_retry));

        // 3,400 ms is just short of the delay, so nothing may start yet; 100 ms more reaches 3,500
        // ms and the start appears. The started intent is read from the application's shadow, not
        // from the splash activity's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3400));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

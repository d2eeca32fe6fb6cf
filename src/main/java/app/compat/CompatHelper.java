/*
 * Static helpers that each wrap one platform call. One builds a notification channel, one turns
 * off a channel's badge, one sets a Configuration's color mode, and one turns on StrictMode
 * detection of unbuffered I/O.
 */
package app.compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.res.Configuration;
import android.os.StrictMode;

public final class CompatHelper {
    public static NotificationChannel createNotificationChannel(String name) {
        // The channel id is fixed, so every call builds the same channel.
        return new NotificationChannel("fcm_fallback_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void disableBadge(NotificationChannel c) {
        c.setShowBadge(false);
    }

    public static void setColorMode(Configuration c, int value) {
        // The raw int is stored without any check against the Configuration color mode constants.
        c.colorMode = value;
    }

    public static void enableUnbufferedIoPolicy(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}

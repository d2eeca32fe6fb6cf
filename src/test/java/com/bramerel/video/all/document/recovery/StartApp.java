package com.bramerel.video.all.document.recovery;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import moreapps.MoreAppsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric as Android would. The manifest's Application is created
 * by Robolectric; this does the host's part that Robolectric leaves out (the manifest's
 * androidx.startup provider), starts the launcher activity, lets the main looper's clock run on,
 * follows each activity the app starts and prints each screen that shows.
 * Run: mvn -q test -Dtest=StartApp [-Dseconds=10] [-Dclicks=btn_next,btn_photos]
 * (each click is a view id, clicked on the screen on top once the clock has run one second on it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MoreAppsServer server = MoreAppsServer.start(0);
        System.setProperty("recovery.api.base", server.baseUrl());
        try {
            run(Integer.getInteger("seconds", 10), System.getProperty("clicks", ""));
        } finally {
            server.stop();
        }
    }

    private static void run(int seconds, String clicks) throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".androidx-startup");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        screens.add(start(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)));
        List<String> toClick = new ArrayList<>();
        for (String id : clicks.split(",")) if (!id.isEmpty()) toClick.add(id);
        String shown = "";
        int onTop = 0;
        for (int tick = 0; tick < seconds * 10; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                screens.add(start(next));
                onTop = 0;
            }
            Activity top = null;
            for (ActivityController<? extends Activity> c : screens) {
                if (!c.get().isFinishing() && !c.get().isDestroyed()) top = c.get();
            }
            if (top == null) {
                System.out.println("== the app has no screen left");
                return;
            }
            String screen = "== " + top.getClass().getSimpleName() + "\n" + texts(top.getWindow().getDecorView());
            if (!screen.equals(shown)) {
                System.out.println(screen);
                shown = screen;
            }
            if (++onTop == 10 && !toClick.isEmpty()) {
                String id = toClick.remove(0);
                View view = top.findViewById(top.getResources().getIdentifier(id, "id", top.getPackageName()));
                System.out.println("-- click " + id + (view == null ? ": not on this screen" : ""));
                if (view != null) view.performClick();
                onTop = 0;
            }
        }
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static String texts(View view) {
        if (!view.isShown()) return "";
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            out.append("   ").append(id).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}

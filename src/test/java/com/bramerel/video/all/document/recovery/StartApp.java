package com.bramerel.video.all.document.recovery;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStorageStatsManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import moreapps.MoreAppsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric as Android would. The manifest's Application is created
 * by Robolectric; this does the host's part that Robolectric leaves out (the manifest's
 * androidx.startup provider, the device's shared storage, its storage stats: each installed app
 * takes 4 MB with 2 MB of data, 1 MB of it cache), starts the launcher
 * activity, lets the main looper's clock run on, follows each activity the app starts and prints
 * each screen, dialog, toast and system screen that shows. As on Android, a screen that another
 * covers is paused and stopped, and restarted and resumed when the one over it finishes.
 * Run: mvn -q test -Dtest=StartApp [-Dseconds=10] [-Dclicks=chk,btn_next,txt_name#1,edt_search=not,back]
 *      [-Dstorage=DIR] [-Dinstalled=com.whatsapp,com.example.notes]
 * Each click is a view id (the app's, else Android's) or back, tapped on the dialog or screen on
 * top once the clock has run one second on it; an id that isn't there only waits. id#n taps the
 * n-th shown view with that id (0 is the first), id=text types the text into that field; a tap
 * goes to the nearest clickable view, as a touch does, and a disabled one is not tapped.
 * storage: a folder whose files are put on the device's shared storage. installed: apps the
 * device has, each with a launcher activity. The system's all-files-access screen is answered as a
 * user who allows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.StatsByUid.class)
public class StartApp {

    /** Android's storage stats service, answering from STATS by uid. */
    @Implements(StorageStatsManager.class)
    public static class StatsByUid extends ShadowStorageStatsManager {
        /**
         * Stats for each installed app's uid; a uid with no entry here gets null back from
         * Map.get.
         */
        static final Map<Integer, StorageStats> STATS = new HashMap<>();

        @Implementation
        protected StorageStats queryStatsForUid(UUID storageUuid, int uid) {
            return STATS.get(uid);
        }
    }

    @Test
    public void start() throws Exception {
        // The server is stopped in the finally below, so it goes down even when the run throws.
        MoreAppsServer server = MoreAppsServer.start(0);
        System.setProperty("recovery.api.base", server.baseUrl());
        try {
            // Defaults: 10 seconds on the clock and no clicks.
            run(Integer.getInteger("seconds", 10), System.getProperty("clicks", ""));
        } finally {
            server.stop();
        }
    }

    private static void run(int seconds, String clicks) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The authority is the package name plus ".androidx-startup", the one the manifest gives
        // the startup provider.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ShadowEnvironment.addExternalDir("storage");
        // Public directories resolve under the same shared storage root that the "storage" folder
        // is copied into.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // All-files access starts as MODE_DEFAULT, so it counts as not granted until the settings
        // screen is answered below.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        String storage = System.getProperty("storage", "");
        if (!storage.isEmpty()) copy(new File(storage), Environment.getExternalStorageDirectory());
        // Uids start at 20000 and go up by one per package, so each app has its own stats entry.
        int uid = 20000;
        for (String pkg : System.getProperty("installed", "").split(",")) {
            // An unset property splits into one empty entry, which is skipped.
            if (pkg.isEmpty()) continue;
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.versionName = "1.0";
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.uid = uid++;
            shadowOf(app.getPackageManager()).installPackage(info);
            StorageStats stats = new StorageStats();
            // 4 << 20 is 4,194,304 bytes (4 MB), 2 << 20 is 2 MB and 1 << 20 is 1 MB.
            stats.codeBytes = 4 << 20;
            stats.dataBytes = 2 << 20;
            stats.cacheBytes = 1 << 20;
            StatsByUid.STATS.put(info.applicationInfo.uid, stats);
            ResolveInfo launcher = new ResolveInfo();
            // The label is the last dotted part, e.g. "com.whatsapp" gives "whatsapp"; with no
            // dot, lastIndexOf is -1 and the whole name is kept.
            launcher.nonLocalizedLabel = pkg.substring(pkg.lastIndexOf('.') + 1);
            launcher.activityInfo = new ActivityInfo();
            launcher.activityInfo.packageName = pkg;
            launcher.activityInfo.name = pkg + ".Main";
            launcher.activityInfo.applicationInfo = info.applicationInfo;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        }
        // setPackage limits the lookup to this app's launcher, not those added for the installed
        // apps.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        List<ActivityController<? extends Activity>> screens = new ArrayList<>();
        Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
        screens.add(start(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)));
        List<String> toClick = new ArrayList<>();
        // Empty entries, as in "a,,b", are dropped.
        for (String id : clicks.split(",")) if (!id.isEmpty()) toClick.add(id);
        String shown = "";
        Toast toast = null;
        int onTop = 0;
        // Ten ticks of 100 ms make one second of main looper time.
        for (int tick = 0; tick < seconds * 10; tick++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Activity top = top(screens);
            // One started intent is taken per tick; others started in the same tick are handled on
            // later ticks.
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only intents naming a component in this app's package become screens; all others are
            // printed as system screens.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                ActivityController<? extends Activity> covered = null;
                // The last live screen that isn't stopped is the one in front.
                for (ActivityController<? extends Activity> c : screens) if (!c.get().isDestroyed() && !stopped.contains(c)) covered = c;
                // As on Android, the covered screen is paused before the new one starts and
                // stopped only after it is resumed.
                if (covered != null) covered.pause();
                screens.add(start(next));
                if (covered != null) stopped.add(covered.stop());
                // Clearing shown makes the new screen print, and onTop restarts the one-second
                // wait before the next click.
                shown = "";
                onTop = 0;
            } else if (next != null) {
                System.out.println("== system: " + next.getAction() + " " + (next.getData() != null ? next.getData() : ""));
                if (Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION.equals(next.getAction()) && top != null) {
                    // The mode is allowed before the result comes back, so the app sees the access
                    // granted when it handles the result.
                    shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                            Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
                    shadowOf(top).receiveResult(next, Activity.RESULT_CANCELED, null);
                }
            }
            // A finished screen is paused, the one now on top comes back, then the finished one is
            // stopped and destroyed.
            for (ActivityController<? extends Activity> c : screens) {
                if (!c.get().isFinishing() || c.get().isDestroyed()) continue;
                // A screen that was already stopped is not paused or stopped again.
                boolean resumed = !stopped.remove(c);
                if (resumed) c.pause();
                Activity now = top(screens);
                // The screen now on top is restarted and resumed only if it had been stopped.
                for (ActivityController<? extends Activity> b : screens) if (b.get() == now && stopped.remove(b)) b.restart().resume();
                if (resumed) c.stop();
                c.destroy();
            }
            top = top(screens);
            if (top == null) {
                System.out.println("== the app has no screen left");
                return;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A dialog that is still showing is printed and tapped instead of the screen under it.
            View window = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : top.getWindow().getDecorView();
            String screen = "== " + top.getClass().getSimpleName() + (window == top.getWindow().getDecorView() ? "" : " + dialog")
                    + "\n" + texts(window);
            // A screen is printed only when its text changes.
            if (!screen.equals(shown)) {
                System.out.println(screen);
                shown = screen;
            }
            // Toasts are compared by identity, so each new one is printed once.
            if (ShadowToast.getLatestToast() != toast) {
                toast = ShadowToast.getLatestToast();
                System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
            }
            // onTop counts ticks since the last click or new screen; 10 ticks is one second.
            if (++onTop == 10 && !toClick.isEmpty()) {
                String id = toClick.remove(0);
                // "edt_search=not" gives ["edt_search", "not"]; the limit of 2 keeps any later '='
                // in the text.
                String[] typed = id.split("=", 2);
                // "txt_name#1" gives ["txt_name", "1"].
                String[] nth = typed[0].split("#", 2);
                List<View> found = new ArrayList<>();
                // getIdentifier returns 0 for an unknown name, and Android's ids are tried then.
                int viewId = top.getResources().getIdentifier(nth[0], "id", top.getPackageName());
                find(window, viewId != 0 ? viewId : top.getResources().getIdentifier(nth[0], "id", "android"), found);
                int n = nth.length > 1 ? Integer.parseInt(nth[1]) : 0;
                View view = n < found.size() ? found.get(n) : null;
                while (view != null && typed.length == 1 && !view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
                // Enabled is checked on the view that would be tapped, after the climb.
                boolean disabled = view != null && !view.isEnabled();
                System.out.println("-- " + (id.equals("back") ? "back" : (typed.length > 1 ? "type " : "click ") + id
                        + (view == null ? ": not there, waits" : disabled ? ": disabled, not tapped" : "")));
                // Back goes to the dialog when one is showing.
                if (id.equals("back") && window != top.getWindow().getDecorView()) dialog.onBackPressed();
                else if (id.equals("back")) top.onBackPressed();
                else if (view != null && !disabled && typed.length > 1) ((TextView) view).setText(typed[1]);
                else if (view != null && !disabled) view.performClick();
                // The click is used up even when its view wasn't found, so the next one waits
                // another second.
                onTop = 0;
            }
        }
    }

    /**
     * The last screen neither finishing nor destroyed; null when there is none.
     */
    private static Activity top(List<ActivityController<? extends Activity>> screens) {
        Activity top = null;
        for (ActivityController<? extends Activity> c : screens) {
            if (!c.get().isFinishing() && !c.get().isDestroyed()) top = c.get();
        }
        return top;
    }

    /** The shown views with that id, in drawing order. */
    private static void find(View view, int id, List<View> found) {
        // A hidden view is skipped with all its children.
        if (!view.isShown()) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            // Files are copied under the same relative paths, overwriting any that are there.
            for (File f : from.listFiles()) copy(f, new File(to, f.getName()));
        } else {
            to.getParentFile().mkdirs();
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The source's modification time is kept on the copy.
            to.setLastModified(from.lastModified());
        }
    }

    private static ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static String texts(View view) {
        if (!view.isShown()) return "";
        StringBuilder out = new StringBuilder();
        // Buttons and fields are TextViews too; only those with text are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views with an id are printed as "name: text"; others print the text alone.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            out.append("   ").append(id).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}

/*
 * Runs the app manager screen under Robolectric against three fake launcher apps plus a launcher
 * entry for the app itself, and checks the list, its search box and the detail screen opened from
 * a row. install registers each package with the shadow package manager and adds its launcher
 * entry. It also stores the package's StorageStats under its uid in StartApp.StatsByUid.STATS, the
 * static map of the shadow class this test installs. loaded waits for the list to fill, rows lays
 * the list out and reads each row's name and size, and text reads one label.
 */
package com.bramerel.video.all.document.recovery;

import android.app.Activity;
import android.app.Application;
import android.app.usage.StorageStats;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.video.all.document.recovery.activities.AppDetailActivity;
import com.bramerel.video.all.document.recovery.activities.AppManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ads2.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: the app manager's list, search and details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartApp.StatsByUid.class)
public class AppManagerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers one fake app. versionName is "1." plus the uid, so uid 10003 gives the "1.10003"
     * the detail test expects, and the three sizes become the codeBytes, dataBytes and cacheBytes
     * kept for that uid.
     */
    private void install(String pkg, String label, int uid, long apk, long data, long cache) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1." + uid;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.uid = uid;
        shadowOf(app.getPackageManager()).installPackage(info);
        addLauncher(pkg, label, info.applicationInfo);
        StorageStats stats = new StorageStats();
        stats.codeBytes = apk;
        stats.dataBytes = data;
        stats.cacheBytes = cache;
        StartApp.StatsByUid.STATS.put(uid, stats);
    }

    /**
     * Adds an entry that answers an ACTION_MAIN intent with CATEGORY_LAUNCHER. Its label is the
     * name the list shows, so "beta" stays lower case and lets the test check that sorting ignores
     * case.
     */
    private void addLauncher(String pkg, String label, ApplicationInfo info) {
        ResolveInfo launcher = new ResolveInfo();
        launcher.nonLocalizedLabel = label;
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        launcher.activityInfo.applicationInfo = info;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    @Before
    public void setUp() {
        // The stats map is static, so it is emptied before each test to keep earlier entries from
        // carrying over.
        StartApp.StatsByUid.STATS.clear();
        // The app's own launcher entry is registered too, so the expected count of 3 shows that
        // the screen leaves itself out.
        addLauncher(app.getPackageName(), "This app", app.getApplicationInfo());
        // The expected list sizes are codeBytes plus dataBytes, with the cache not added again:
        // Alpha 200,000 + 500,000 = 700,000, beta 350,000, Zeta 3,000,000, for a total of
        // 4,050,000.
        install("com.example.zeta", "Zeta", 10001, 2_000_000, 1_000_000, 0);
        install("com.example.beta", "beta", 10002, 300_000, 50_000, 5_000);
        install("com.example.alpha", "Alpha", 10003, 200_000, 500_000, 10_000);
    }

    private AppManagerActivity loaded() throws InterruptedException {
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        RecyclerView rec = manager.findViewById(R.id.rec);
        // Polls in real time, at most 500 rounds of 10 ms, sleeping and then idling the main
        // looper each round, until the list's adapter is set. If the adapter never arrives, the
        // method still returns and the later assertions fail.
        for (int i = 0; i < 500 && rec.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return manager;
    }

    private static List<String> rows(Activity a) {
        // Runs a second of queued main-looper work first, including any delayed step after a
        // search edit, before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rec = a.findViewById(R.id.rec);
        // A RecyclerView creates child views only when it is laid out, and only for rows that fit;
        // a height of 4000 px leaves room for all three rows.
        rec.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rec.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rec.getChildCount(); i++) {
            View row = rec.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.txt_app_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_app_size)).getText());
        }
        return names;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOtherLauncherAppsByNameWithSizesCountAndTotal() throws Exception {
        AppManagerActivity manager = loaded();
        // Rows must come in name order ignoring case (Alpha, beta, Zeta), each sized with
        // AppUtils.formatFileSize, while the total uses the platform Formatter.
        assertEquals(List.of("Alpha " + AppUtils.formatFileSize(700_000L), "beta " + AppUtils.formatFileSize(350_000L),
                "Zeta " + AppUtils.formatFileSize(3_000_000L)), rows(manager));
        assertEquals("3", text(manager, R.id.txt_app_count));
        assertEquals(Formatter.formatFileSize(manager, 4_050_000L), text(manager, R.id.txt_total_size));
        assertNotEquals(View.VISIBLE, manager.findViewById(R.id.progress).getVisibility());
        assertEquals(View.VISIBLE, manager.findViewById(R.id.search_view).getVisibility());
    }

    @Test
    public void searchFiltersByNameIgnoringCase() throws Exception {
        AppManagerActivity manager = loaded();
        EditText search = manager.findViewById(R.id.edt_search);
        // "ET" matches "beta" and "Zeta" ignoring case but not "Alpha", so two rows remain, still
        // in sorted order. Clearing the box brings back all three.
        search.setText("ET");
        List<String> found = rows(manager);
        assertTrue(found.size() == 2 && found.get(0).startsWith("beta") && found.get(1).startsWith("Zeta"));
        search.setText("");
        assertEquals(3, rows(manager).size());
    }

    @Test
    public void tapShowsTheDetailsAndSettingsOpensTheSystemAppDetails() throws Exception {
        AppManagerActivity manager = loaded();
        rows(manager);
        ((RecyclerView) manager.findViewById(R.id.rec)).getChildAt(0).performClick();
        Intent intent = shadowOf(manager).getNextStartedActivity();
        AppDetailActivity detail = Robolectric.buildActivity(AppDetailActivity.class, intent).setup().get();
        assertEquals("Alpha", text(detail, R.id.txt_app_name));
        assertEquals("1.10003", text(detail, R.id.txt_app_version));
        assertEquals(AppUtils.formatFileSize(200_000L), text(detail, R.id.txt_app_size));
        // User data is dataBytes less cacheBytes, 500,000 − 10,000 = 490,000, while the total is
        // codeBytes plus dataBytes, 200,000 + 500,000 = 700,000.
        assertEquals(AppUtils.formatFileSize(490_000L), text(detail, R.id.txt_user_data));
        assertEquals(AppUtils.formatFileSize(10_000L), text(detail, R.id.txt_cache));
        assertEquals(AppUtils.formatFileSize(700_000L), text(detail, R.id.txt_total));

        detail.findViewById(R.id.btn_settings).performClick();
        Intent settings = shadowOf(detail).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:com.example.alpha", settings.getDataString());
        detail.findViewById(R.id.btn_back).performClick();
        assertTrue(detail.isFinishing());
    }
}

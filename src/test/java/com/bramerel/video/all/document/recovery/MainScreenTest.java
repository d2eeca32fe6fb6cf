/*
 * Drives MainActivity and SettingsActivity under Robolectric, offline and with shared storage
 * present. It checks the home buttons, the all-files-access gate in front of each category, the
 * permission-denial path, the com.whatsapp check, the settings entries and the exit sheet.
 * allFilesAccess sets the MANAGE_EXTERNAL_STORAGE app op for this app's uid and package, which
 * decides whether a category opens or the access sheet appears. click runs the main looper after
 * each tap so that steps posted by the tap complete. next consumes and checks the next started
 * activity, so successive calls see successive starts.
 */
package com.bramerel.video.all.document.recovery;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.bramerel.video.all.document.recovery.activities.AppManagerActivity;
import com.bramerel.video.all.document.recovery.activities.LanguageActivity;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.RestoredActivity;
import com.bramerel.video.all.document.recovery.activities.ScanActivity;
import com.bramerel.video.all.document.recovery.activities.SettingsActivity;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the Main screen, its storage check, its category entries, Settings and the exit sheet. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Remote config is reset so that values fetched in an earlier test do not leak into this
        // one.
        FirebaseRemoteConfig.resetForTest();
        // Offline: no ad is shown, so the interstitial step goes straight on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowEnvironment.addExternalDir("storage"); // the device's shared storage volume
        // The notification permission is granted up front, so its state is the same in every test.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private void allFilesAccess(boolean allowed) {
        // MODE_ERRORED is the denied state and MODE_ALLOWED the granted one, both set for this
        // app's own uid and package.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after the click lets anything the click posted to the main looper, such as the
        // interstitial step, finish before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next(Activity a, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks the start
        // after the previous one. With nothing started it returns null and the next line throws.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void mainShowsItsButtonsAndRecordsTheFirstOpen() {
        MainActivity first = main();
        int[] buttons = {R.id.btn_photos, R.id.btn_videos, R.id.btn_audios, R.id.btn_doc, R.id.btn_restored,
                R.id.btn_whatsapp_junk, R.id.btn_app_manager, R.id.btn_setting};
        for (int id : buttons) {
            assertTrue(first.findViewById(id).isShown());
            assertFalse(((TextView) first.findViewById(id)).getText().toString().isEmpty());
        }
        assertTrue(first.findViewById(R.id.cardNative) != null && first.findViewById(R.id.admobNative) != null);
        // The first MainActivity reports a first open. A second one built in the same test reports
        // false, so the record outlives the activity instance.
        assertTrue(first.getFirstOpen());
        assertFalse(main().getFirstOpen());
    }

    @Test
    public void withAccessEachEntryOpensItsScreen() {
        allFilesAccess(true);
        MainActivity main = main();
        int[] media = {R.id.btn_photos, R.id.btn_videos, R.id.btn_audios, R.id.btn_doc};
        // Index i pairs each button with the scan_type extra that its ScanActivity intent must
        // carry.
        String[] types = {"image", "video", "audio", "document"};
        for (int i = 0; i < media.length; i++) {
            click(main, media[i]);
            assertEquals(types[i], next(main, ScanActivity.class).getStringExtra("scan_type"));
        }
        click(main, R.id.btn_restored);
        next(main, RestoredActivity.class);
        click(main, R.id.btn_app_manager);
        next(main, AppManagerActivity.class);
    }

    @Test
    public void withoutAccessTheSheetAsksForAllFilesAccessAndTheCheckRunsAgainOnReturn() {
        allFilesAccess(false);
        MainActivity main = main();
        click(main, R.id.btn_videos);
        // Without access the click starts nothing and shows the sheet instead; the sheet's close
        // button only dismisses it.
        assertNull(shadowOf(main).getNextStartedActivity());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btn_close).performClick();
        assertFalse(sheet.isShowing());

        click(main, R.id.btn_videos);
        sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.btn_allow).performClick();
        assertFalse(sheet.isShowing());
        // Allow dismisses the sheet and starts the system all-files-access screen for a result,
        // with this app's package as the data.
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());

        // Access is granted before the result arrives, so the check that runs on return passes and
        // the remembered videos choice opens ScanActivity with "video".
        allFilesAccess(true);
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("video", next(main, ScanActivity.class).getStringExtra("scan_type"));
    }

    @Test
    public void aPermanentStorageDenialLeadsToTheAppSettingsAndBackToTheCheck() {
        allFilesAccess(false);
        MainActivity main = main();
        // Feeds a refusal of both storage permissions straight into the callback. The
        // easypermissions holder activity is then expected to start for a result with
        // SETTINGS_CODE.
        main.onRequestPermissionsResult(MainActivity.STORAGE_CODE, main.getStoragePermissions(),
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.intent.getComponent().getClassName());
        assertEquals(MainActivity.SETTINGS_CODE, settings.requestCode);
        // Returning canceled, with access still errored, runs the check again, which shows the
        // access sheet.
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void whatsAppJunkNeedsWhatsAppInstalled() {
        allFilesAccess(true);
        MainActivity main = main();
        click(main, R.id.btn_whatsapp_junk);
        // With no com.whatsapp package installed, the click only shows the toast. After that
        // package is installed, the same click opens WhatsJunkActivity.
        assertEquals(app.getString(R.string.whats_not_installed), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        click(main, R.id.btn_whatsapp_junk);
        next(main, WhatsJunkActivity.class);
    }

    @Test
    public void settingsOpensLanguageShareTermsAndCloses() {
        MainActivity main = main();
        click(main, R.id.btn_setting);
        Intent intent = next(main, SettingsActivity.class);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        click(settings, R.id.btn_language);
        // The default of false passed to getBooleanExtra makes a missing "settings" extra fail
        // this check.
        assertTrue(next(settings, LanguageActivity.class).getBooleanExtra("settings", false));

        click(settings, R.id.btn_share);
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a chooser. The real share intent is its EXTRA_INTENT, whose text must
        // hold the store link for this package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("http://play.google.com/store/apps/details?id=" + app.getPackageName()));

        // The terms link comes from remote config, so values are fetched and activated and the
        // looper is idled before the click.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        shadowOf(Looper.getMainLooper()).idle();
        click(settings, R.id.btn_terms);
        Intent tab = shadowOf(settings).getNextStartedActivity();
        assertEquals(FirebaseRemoteConfig.getInstance().getString("termsLink"), tab.getDataString());
        // The session extra is the one a Custom Tabs intent carries, which shows that the terms
        // open in a custom tab rather than through a plain view intent.
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        click(settings, R.id.btn_back);
        assertTrue(settings.isFinishing());
    }

    @Test
    public void backOpensTheExitSheetNoStaysYesExits() {
        MainActivity main = main();
        // Back goes through the dispatcher, which shows the exit sheet instead of finishing. No
        // only dismisses the sheet, while Yes on a fresh sheet finishes the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.btn_no).performClick();
        assertFalse(sheet.isShowing());
        assertFalse(main.isFinishing());

        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_yes_exit).performClick();
        assertTrue(main.isFinishing());
    }
}

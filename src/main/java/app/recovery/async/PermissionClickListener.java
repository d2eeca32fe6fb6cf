/*
 * Handles clicks with one of two behaviours, chosen by type. Type 0 closes the main activity's
 * permission sheet and opens a system settings screen through one of the activity's result
 * launchers. "storage" opens the all-files-access page for this package, and any other kind opens
 * the usage-access page. Any other type passes the app in extra to the adapter's selection
 * listener.
 */
package app.recovery.async;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.bramerel.video.all.document.recovery.activities.MainActivity;

import androidx.activity.result.ActivityResultLauncher;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ads2.AppState;
import app.recovery.ui.AppListAdapter;
import kotlin.jvm.internal.Intrinsics;
import model.AppInfo;

/**
 * target and extra are untyped, so their classes depend on type: 0 needs a MainActivity and a
 * String permission kind, and any other type needs an AppListAdapter and an AppInfo.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;

    public PermissionClickListener(Object target, int type, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        ActivityResultLauncher<Intent> launcher;
        int type = this.type;
        Object extra = this.extra;
        // The local copy of target is reused below to hold the chosen Intent once the activity is
        // no longer needed.
        Object target = this.target;
        switch (type) {
            case 0:
                MainActivity activity = (MainActivity) target;
                String perType = (String) extra;
                BottomSheetDialog permissionDialog = activity.getPermissionDialog();
                // The sheet may not exist yet, so it is dismissed only when present.
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                // The shared foreground flag is cleared before the launch, so it is already false
                // when the settings screen comes up.
                AppState.appOpenOnForeground = false;
                // Intrinsics.areEqual is null-safe, so a null kind takes the usage-access branch.
                if (Intrinsics.areEqual(perType, "storage")) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    launcher = activity.getActivityLauncher();
                    // Each launcher must have been set up on the activity beforehand. If it is
                    // missing, an uninitialized-property exception naming that launcher is thrown.
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("activityLauncher");
                        throw null;
                    }
                    target = intent;
                } else {
                    Intent usageIntent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                    launcher = activity.getSettingsLauncher();
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("settingsLauncher");
                        throw null;
                    }
                    target = usageIntent;
                }
                launcher.launch((Intent) target);
                return;
            default:
                AppListAdapter adapter = (AppListAdapter) target;
                AppInfo app = (AppInfo) extra;
                // When no selection listener is set, the click is ignored.
                AppListAdapter.SelectionListener selectionListener = adapter.listener;
                if (selectionListener != null) {
                    selectionListener.onAppSelected(app);
                    return;
                }
                return;
        }
    }
}

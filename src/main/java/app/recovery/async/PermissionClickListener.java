package app.recovery.async;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bramerel.video.all.document.recovery.activities.MainActivity;

import app.recovery.ui.SelectionDialog;
import e.d_2;
import h.v_2;
import models.AppInfo;
import utils.AppState;
import utils.AppUtils;
import vc.i_2;

/**
 * target and extra are untyped, so their classes depend on type: 0 needs a MainActivity and a
 * String permission kind, and any other type needs a SelectionDialog and an AppInfo.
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
        d_2 launcher;
        int type = this.type;
        Object extra = this.extra;
        Object target = this.target;
        switch (type) {
            case 0:
                MainActivity activity = (MainActivity) target;
                String perType = (String) extra;
                int initFlag = MainActivity.INITIAL_FLAG;
                i_2.f(activity, "this$0");
                i_2.f(perType, "$perType");
                v_2 permissionDialog = activity.permissionDialog;
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                // Cleared before leaving for system settings, so that coming back does not count
                // as a normal resume.
                AppState.resumeEnabled = false;
                // Only "storage" opens the all-files-access page for this package; every other
                // value opens usage-access settings.
                if (AppUtils.areEqual(perType, "storage")) {
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    launcher = activity.permissionResultLauncher;
                    // A launcher that was never registered throws here before any intent is sent.
                    if (launcher == null) {
                        i_2.k("permissionResultLauncher");
                        throw null;
                    }
                    // target is reused to hold the chosen intent, so both branches end in one
                    // launch call.
                    target = intent;
                } else {
                    Intent intent2 = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
                    launcher = activity.usageResultLauncher;
                    if (launcher == null) {
                        i_2.k("usageResultLauncher");
                        throw null;
                    }
                    target = intent2;
                }
                launcher.t(target);
                return;
            default:
                SelectionDialog dialog = (SelectionDialog) target;
                AppInfo appManager = (AppInfo) extra;
                i_2.f(dialog, "this$0");
                i_2.f(appManager, "$appManager");
                SelectionDialog.SelectionListener selectionListener = dialog.listener;
                // With no listener set, the click is dropped without any effect.
                if (selectionListener != null) {
                    selectionListener.onSelected(appManager);
                    return;
                }
                return;
        }
    }
}

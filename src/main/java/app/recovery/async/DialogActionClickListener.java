/*
 * Dispatches dialog and button clicks for several screens through one listener: kind picks the
 * action and target is cast to the type that action needs. Kind 0 finishes an AppDetailActivity, 1
 * dismisses MainActivity's exit sheet, 2 accepts the splash terms, 3 dismisses a Dialog, and any
 * other value opens a delete confirmation for a RestoredFragment.
 */
package app.recovery.async;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ads.interstitial.AdHelper;
import ads2.AppUtils;
import ads2.DismissListener;
import app.restored.DeleteDialogListener;
import app.restored.RestoredFragment;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bramerel.video.all.document.recovery.R;
import com.bramerel.video.all.document.recovery.activities.AppDetailActivity;
import com.bramerel.video.all.document.recovery.activities.MainActivity;
import com.bramerel.video.all.document.recovery.activities.SplashActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogActionClickListener implements View.OnClickListener {
    public DialogActionClickListener(View.OnCreateContextMenuListener target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Typed as View.OnCreateContextMenuListener because activities, dialogs and fragments all
     * implement that interface, so one field can hold any of the five targets; a target that does
     * not match its kind fails with ClassCastException in onClick.
     */
    public final View.OnCreateContextMenuListener target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AppDetailActivity appDetailActivity = (AppDetailActivity) target;
                appDetailActivity.finish();
                break;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                BottomSheetDialog exitDialog = mainActivity.getExitDialog();
                // The exit sheet may be null; then the click does nothing.
                if (exitDialog != null) {
                    exitDialog.dismiss();
                    break;
                }
                break;
            case 2:
                SplashActivity splashActivity = (SplashActivity) target;
                // The agree box gates progress: only when it is checked does an interstitial run,
                // with a TermsAgreement callback for what follows; otherwise a toast asks the user
                // to agree and nothing else happens.
                if (splashActivity.getBinding().chk.isChecked()) {
                    AdHelper.INSTANCE.showInterstitial(splashActivity, new SplashActivity.TermsAgreement(splashActivity));
                    break;
                } else {
                    AppUtils.showToast(splashActivity, "Please agree");
                    break;
                }
            case 3:
                Dialog dialog = (Dialog) target;
                dialog.dismiss();
                break;
            default:
                RestoredFragment restoredFragment = (RestoredFragment) target;
                Context context = restoredFragment.mContext;
                // mContext is a Kotlin lateinit property: reading it unset throws
                // UninitializedPropertyAccessException, so this confirmation can only be built
                // after the fragment has set its context. The same check is repeated before each
                // later use.
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                String title = AppUtils.getStringRes(context, R.string.confirm_delete);
                Context context2 = restoredFragment.mContext;
                if (context2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                String areYouSure = AppUtils.getStringRes(context2, R.string.are_you_sure);
                int size = restoredFragment.selectedItems.size();
                Context context3 = restoredFragment.mContext;
                if (context3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // With 3 selected items the message is the are_you_sure text, a space, 3, a space,
                // the label for the fragment's media type, and a question mark.
                String message = areYouSure + " " + size + " " + AppUtils.getMediaTypeLabel(context3, restoredFragment.mediaType) + "?";
                Context context4 = restoredFragment.mContext;
                if (context4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                String positiveText = AppUtils.getStringRes(context4, R.string.ok);
                Context context5 = restoredFragment.mContext;
                if (context5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                String negativeText = AppUtils.getStringRes(context5, R.string.cancel);
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(title);
                builder.setMessage(message);
                // Not cancelable, so the dialog closes only through one of its two buttons.
                builder.setCancelable(false);
                // OK goes to DeleteDialogListener, which holds the fragment; Cancel uses the
                // shared DismissListener instance.
                DeleteDialogListener deleteDialogListener = new DeleteDialogListener(restoredFragment);
                builder.setPositiveButton(positiveText, deleteDialogListener);
                DismissListener dismissListener = DismissListener.INSTANCE;
                builder.setNegativeButton(negativeText, dismissListener);
                builder.create().show();
                break;
        }
    }
}

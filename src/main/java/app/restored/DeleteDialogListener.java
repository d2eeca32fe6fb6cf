/*
 * Handles the delete confirmation by inflating a progress layout, labelling it with the fragment's
 * media type and showing it in a LoadingDialog that cannot be cancelled. The deletion itself
 * starts as DeleteCoroutine on the IO dispatcher, which receives both the loading dialog and the
 * fragment; the confirmation dialog is dismissed afterwards. The fragment must be attached,
 * because mContext is read three times and each read throws while it is still null.
 */
package app.restored;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.bramerel.video.all.document.recovery.R;

import androidx.viewbinding.ViewBindings;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.dialog.LoadingDialog;

import ads2.AppUtils;

public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    public final RestoredFragment fragment;

    public DeleteDialogListener(final RestoredFragment restoredFragment) {
        this.fragment = restoredFragment;
    }

    /**
     * The which argument is never consulted, so any button wired to this listener starts the
     * deletion.
     */
    @Override public void onClick(final DialogInterface dialogInterface, final int which) {
        final LayoutInflater layoutInflater = this.fragment.getLayoutInflater();
        final View inflate = layoutInflater.inflate(R.layout.dialog_delete, null, false);
        // id always holds the last view looked up, so the exception at the end names the first
        // required view that was missing; the progress view is only checked for presence and is
        // not kept.
        int id = R.id.progress;
        if(((CircularProgressIndicator) ViewBindings.findChildViewById(inflate, id)) != null) {
            id = R.id.txt_title;
            final TextView titleText;
            if((titleText = (MaterialTextView) ViewBindings.findChildViewById(inflate, id)) != null) {
                final ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                final Context context = this.fragment.mContext;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                final String deleting = AppUtils.getStringRes(context, R.string.deleting);
                final Context mContext = this.fragment.mContext;
                if (mContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                // The title is the deleting string, a space, and the label AppUtils gives for
                // mediaType.
                titleText.setText(deleting + " " + AppUtils.getMediaTypeLabel(mContext, this.fragment.mediaType));
                final Context dialogContext = this.fragment.mContext;
                if (dialogContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mContext");
                    throw null;
                }
                final LoadingDialog loadingDialog = new LoadingDialog(dialogContext, 0);
                loadingDialog.setContentView(constraintLayout);
                // Not cancelable, so back presses or touches outside do not close the progress
                // dialog.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeleteCoroutine(loadingDialog, this.fragment, null));
                // The dialog is dismissed only after the coroutine is launched, and a null
                // dialogInterface is tolerated.
                if(dialogInterface != null) {
                    dialogInterface.dismiss();
                }
                return;
            }
        }
        final String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}

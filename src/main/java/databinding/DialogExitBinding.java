/*
 * Inflates the exit dialog layout and binds its two views, looking them up in order and throwing a
 * NullPointerException that names the first id not found; the root is cast to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.bramerel.video.all.document.recovery.R;

/**
 * Holds the views of dialog_exit: the No button and the Yes-exit text.
 */
public final class DialogExitBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View btnNo;

    @NonNull
    public final TextView txtYesExit;

    public DialogExitBinding(@NonNull ConstraintLayout root, @NonNull View btnNo, @NonNull TextView txtYesExit) {
        this.root = root;
        this.btnNo = btnNo;
        this.txtYesExit = txtYesExit;
    }

    @NonNull
    public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and attach set to false leave the view detached, for the caller to attach.
        View view = inflater.inflate(R.layout.dialog_exit, null, false);
        int id = R.id.btn_no;
        View btnNo = ViewBindings.findChildViewById(view, id);
        if (btnNo != null) {
            id = R.id.txt_yes_exit;
            TextView txtYesExit = ViewBindings.findChildViewById(view, id);
            if (txtYesExit != null) {
                return new DialogExitBinding((ConstraintLayout) view, btnNo, txtYesExit);
            }
        }
        // If btn_no is found but txt_yes_exit is not, id has already moved on, so the message
        // names txt_yes_exit.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}

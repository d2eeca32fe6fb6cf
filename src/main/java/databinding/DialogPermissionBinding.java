/*
 * Inflates the permission dialog layout and binds four child views. Each lookup runs only after
 * the one before it succeeded, and the first absent id ends the chain with a NullPointerException
 * naming it. All fields are final, and the root is cast to ConstraintLayout.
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
 * Holds the views of dialog_permission: message, permission name, allow and close.
 */
public final class DialogPermissionBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView txtMsg, txt1;

    @NonNull
    public final View btnAllow, btnClose;

    public DialogPermissionBinding(@NonNull ConstraintLayout root, @NonNull TextView txtMsg,
            @NonNull TextView txt1, @NonNull View btnAllow, @NonNull View btnClose) {
        this.root = root;
        this.txtMsg = txtMsg;
        this.txt1 = txt1;
        this.btnAllow = btnAllow;
        this.btnClose = btnClose;
    }

    @NonNull
    public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // The view is inflated without a parent and is not attached; whoever uses the binding
        // attaches root.
        View view = inflater.inflate(R.layout.dialog_permission, null, false);
        int id = R.id.txt_msg;
        TextView txtMsg = ViewBindings.findChildViewById(view, id);
        if (txtMsg != null) {
            id = R.id.txt1;
            TextView txt1 = ViewBindings.findChildViewById(view, id);
            if (txt1 != null) {
                id = R.id.btn_allow;
                View btnAllow = ViewBindings.findChildViewById(view, id);
                if (btnAllow != null) {
                    id = R.id.btn_close;
                    View btnClose = ViewBindings.findChildViewById(view, id);
                    if (btnClose != null) {
                        return new DialogPermissionBinding((ConstraintLayout) view, txtMsg, txt1, btnAllow, btnClose);
                    }
                }
            }
        }
        // Worked case: txt_msg and txt1 are found and btn_allow is absent, so id still holds
        // btn_allow and the message names it, while btn_close is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}

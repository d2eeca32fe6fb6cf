package app.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A plain dialog for progress content such as dialog_delete; theme 0 uses the default dialog theme.
 */
public class LoadingDialog extends AppCompatDialog {

    public LoadingDialog(Context context, int theme) {
        // The theme id goes straight to AppCompatDialog; nothing else is configured here.
        super(context, theme);
    }
}

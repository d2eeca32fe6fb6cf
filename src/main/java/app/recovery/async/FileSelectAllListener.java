package app.recovery.async;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.bramerel.video.all.document.recovery.activities.FileActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * Select-all checkbox on the file screen. Each click launches SelectAllTask in a new scope on
 * Dispatchers.Default, which is not tied to the activity's lifecycle.
 */
public final class FileSelectAllListener implements MaterialCheckBox.OnCheckedStateChangedListener {

    public final FileActivity activity;

    public FileSelectAllListener(FileActivity fileActivity) {
        this.activity = fileActivity;
    }

    @Override
    public final void onCheckedStateChangedListener(MaterialCheckBox checkBox, int state) {
        Intrinsics.checkNotNullParameter(checkBox, "checkBox");
        SelectAllTaskKt.launchSelectAll(checkBox, activity);
    }
}

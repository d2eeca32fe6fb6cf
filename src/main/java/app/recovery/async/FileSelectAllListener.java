package app.recovery.async;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.bramerel.video.all.document.recovery.activities.FileActivity;
import concurrent.CoroutineDispatchers;
import concurrent.CoroutineScopes;
import launcher.CoroutineLauncher;
import runtime.KotlinIntrinsics;

/**
 * Select-all checkbox on the file screen. Each click launches SelectAllTask in a new scope on
 * CoroutineDispatchers.dispatcher, which is not tied to the activity's lifecycle.
 */
public final class FileSelectAllListener implements MaterialCheckBox.OnCheckedStateChangedListener {

    public final FileActivity activity;

    public FileSelectAllListener(FileActivity fileActivity) {
        this.activity = fileActivity;
    }

    @Override
    public final void a(MaterialCheckBox materialCheckBox) {
        KotlinIntrinsics.checkNotNullParameter(materialCheckBox, "checkBox");
        CoroutineLauncher.launch(CoroutineScopes.create(CoroutineDispatchers.dispatcher), new SelectAllTask(materialCheckBox, activity, null));
    }
}

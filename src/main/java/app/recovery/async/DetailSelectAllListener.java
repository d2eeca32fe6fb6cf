package app.recovery.async;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity;
import runtime.KotlinIntrinsics;
import tasks.DeleteRunnable;

public final class DetailSelectAllListener implements MaterialCheckBox.OnCheckedStateChangedListener {

    public final WhatsJunkDetailActivity activity;

    public DetailSelectAllListener(WhatsJunkDetailActivity whatsJunkDetailActivity) {
        this.activity = whatsJunkDetailActivity;
    }

    @Override
    public final void a(MaterialCheckBox materialCheckBox) {
        int i = WhatsJunkDetailActivity.INITIAL_STATE;
        WhatsJunkDetailActivity whatsJunkDetailActivity = activity;
        KotlinIntrinsics.checkNotNullParameter(whatsJunkDetailActivity, "this$0");
        KotlinIntrinsics.checkNotNullParameter(materialCheckBox, "checkBox");
        // Clearing first means checking replaces the selection with every file and unchecking
        // leaves it empty. Neither path adds duplicates.
        whatsJunkDetailActivity.selectedFiles.clear();
        if (materialCheckBox.isChecked()) {
            whatsJunkDetailActivity.selectedFiles.addAll(whatsJunkDetailActivity.allFiles);
        }
        // Posted to the list view, so the follow-up runs on the UI thread after this callback
        // returns.
        whatsJunkDetailActivity.getBinding().recyclerView.post(new DeleteRunnable(whatsJunkDetailActivity, 3, materialCheckBox));
    }
}

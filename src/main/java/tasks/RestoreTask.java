package tasks;

import android.view.View;

import com.bramerel.video.all.document.recovery.activities.RecoverActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import model.ScanResult;
import store.AlbumStore;

/**
 * The restore step RecoverActivity posts: copies the selected files into the save folder
 * for the scan type on the IO dispatcher, counting "(i/n)" as it goes, then shows the folder and OK.
 */
public final class RestoreTask implements Runnable {
    public final RecoverActivity activity;

    public RestoreTask(RecoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Each run starts a new coroutine in its own IO scope, which keeps the file copying off
        // the main thread.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> {
                    restore();
                    return Unit.INSTANCE;
                });
    }

    private void restore() {
        String dir = RecoverActivity.getSaveDirectory(activity);
        // Copied first so the loop walks a fixed snapshot while selectedFiles may still change on
        // Main. With no files the loop is skipped and only the final UI step runs.
        List<ScanResult.ScannedFile> files = new ArrayList<>(AlbumStore.selectedFiles);
        for (int i = 0; i < files.size(); i++) {
            File source = new File(files.get(i).path);
            try {
                // A file of the same name in dir is overwritten. Two selected files sharing a name
                // leave only the later copy.
                Files.copy(source.toPath(), new File(dir, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException ignored) {
                // A file that cannot be copied is skipped; the others are still restored.
            }
            // Counts attempts, skipped files included. With 3 files the label goes (1/3), (2/3),
            // (3/3).
            String count = "(" + (i + 1) + "/" + files.size() + ")";
            activity.runOnUiThread(() -> activity.getBinding().count.setText(count));
        }
        activity.runOnUiThread(() -> {
            activity.getBinding().lottie.pauseAnimation();
            activity.getBinding().message.setText(dir);
            activity.getBinding().btnOk.setVisibility(View.VISIBLE);
        });
    }
}

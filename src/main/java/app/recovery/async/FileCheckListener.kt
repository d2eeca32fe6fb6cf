package app.recovery.async

import app.recovery.ui.ScanFileAdapter
import com.bramerel.video.all.document.recovery.activities.FileActivity
import model.ScanResult.ScannedFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import store.AlbumStore

class FileCheckListener(private val activity: FileActivity) : ScanFileAdapter.OnFileCheckedListener {

    /**
     * Each check or uncheck launches its own coroutine on the main thread, so toggles change
     * AlbumStore.selectedFiles one at a time, in the order they were made.
     */
    override fun onFileChecked(file: ScannedFile, isChecked: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            if (isChecked) {
                // The contains check keeps an item from being added twice when it is checked
                // again.
                if (!AlbumStore.selectedFiles.contains(file)) {
                    AlbumStore.selectedFiles.add(file)
                }
            } else {
                AlbumStore.selectedFiles.remove(file)
            }
            // View state can only be changed on the main thread, where the button and checkbox
            // updates run.
            withContext(Dispatchers.Main) {
                activity.binding.btnRestore.isEnabled = AlbumStore.selectedFiles.isNotEmpty()
                // Once nothing is selected, select-all is cleared too; the reverse is not done
                // here.
                if (AlbumStore.selectedFiles.isEmpty()) {
                    activity.binding.chkAll.isChecked = false
                }
            }
        }
    }
}

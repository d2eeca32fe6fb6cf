package app.recovery.async

import app.recovery.data.SelectionHolder
import app.recovery.ui.ScanFileAdapter
import com.bramerel.video.all.document.recovery.activities.FileActivity
import app.recovery.model.ScanResult.ScannedFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileCheckListener(private val activity: FileActivity) : ScanFileAdapter.OnFileCheckedListener {

    /**
     * Each check or uncheck launches its own IO coroutine, so several toggles can touch
     * SelectionHolder.selected at the same time; their relative order is not fixed.
     */
    override fun onFileChecked(recoveryItem: ScannedFile, isChecked: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            if (isChecked) {
                // The contains check keeps an item from being added twice when it is checked
                // again.
                if (!SelectionHolder.selected.contains(recoveryItem)) {
                    SelectionHolder.selected.add(recoveryItem)
                }
            } else {
                SelectionHolder.selected.remove(recoveryItem)
            }
            // View state can only be changed on the main thread, so the button and checkbox
            // updates switch back to it.
            withContext(Dispatchers.Main) {
                activity.binding.btnRestore.isEnabled = SelectionHolder.selected.isNotEmpty()
                // Once nothing is selected, select-all is cleared too; the reverse is not done
                // here.
                if (SelectionHolder.selected.isEmpty()) {
                    activity.binding.cbSelectAll.isChecked = false
                }
            }
        }
    }
}

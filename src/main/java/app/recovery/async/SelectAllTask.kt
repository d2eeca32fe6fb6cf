/*
 * launchSelectAll runs SelectAllTask on the Default dispatcher. The task rebuilds
 * AlbumStore.selectedFiles from the checkbox state, then on the main thread sets each adapter
 * item's selected flag to match and redraws the whole list.
 */
package app.recovery.async

import com.google.android.material.checkbox.MaterialCheckBox
import com.bramerel.video.all.document.recovery.activities.FileActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import store.AlbumStore

fun launchSelectAll(checkBox: MaterialCheckBox, activity: FileActivity) =
    CoroutineScope(Dispatchers.Default).launch { SelectAllTask(checkBox, activity).execute() }

class SelectAllTask(private val checkBox: MaterialCheckBox, private val activity: FileActivity) {

    suspend fun execute() {
        // Cleared first, so unchecking empties the selection and checking replaces it instead of
        // appending.
        AlbumStore.selectedFiles.clear()
        if (checkBox.isChecked) {
            AlbumStore.selectedFiles.addAll(AlbumStore.albumFiles)
        }
        withContext(Dispatchers.Main) {
            val adapter = activity.fileAdapter
            val checked = checkBox.isChecked
            adapter.files.forEach { it.selected = checked }
            adapter.notifyDataSetChanged()
        }
    }
}

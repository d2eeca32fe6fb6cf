/*
 * Deletes each file in the activity's selection, empties the selection and reloads the junk list,
 * then on the main thread refreshes the empty-state text, delete button and adapter and shows a
 * success toast.
 */
package app.recovery.async

import ads2.setHiddenOrShown
import ads2.showToastRes
import ads2.toFile
import com.bramerel.video.all.document.recovery.R
import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFilesTask(private val activity: WhatsJunkDetailActivity) {

    suspend fun execute() {
        activity.selectedFiles.forEach {
            it.path.toFile().delete()
        }
        activity.selectedFiles.clear()
        // Rebuilds fileItems, which the main-thread block below reads.
        WhatsJunkDetailActivity.loadJunkFiles(activity)

        withContext(Dispatchers.Main) {
            val txtNoData = activity.binding.txtNoData
            // The empty-state text is hidden while files remain.
            setHiddenOrShown(txtNoData, activity.fileItems.isNotEmpty())

            val btnDelete = activity.binding.btnDelete
            // Disabled because the selection was just emptied.
            btnDelete.isEnabled = false

            activity.adapter?.updateItems(activity.fileItems)

            showToastRes(activity, R.string.delete_success)
        }
    }
}

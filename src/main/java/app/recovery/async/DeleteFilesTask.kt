package app.recovery.async

import app.recovery.util.file
import app.recovery.util.setVisible
import app.recovery.util.showToast
import com.bramerel.video.all.document.recovery.R
import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteFilesTask(private val activity: WhatsJunkDetailActivity) {

    suspend fun execute() {
        activity.items.forEach {
            // The result of delete is ignored, so a file that fails to delete is still dropped
            // from the list below.
            file(it.path).delete()
        }
        activity.items.clear()
        // This runs before the switch to the main thread.
        WhatsJunkDetailActivity.updateDeleteView(activity)

        withContext(Dispatchers.Main) {
            val txtNoData = activity.binding.txtNoData
            // The empty-state text is shown when selectedFiles is not empty.
            setVisible(txtNoData, activity.selectedFiles.isNotEmpty())

            val btnDelete = activity.binding.btnDelete
            btnDelete.isEnabled = false

            activity.fileAdapter?.updateItems(activity.selectedFiles)

            showToast(activity, R.string.delete_success)
        }
    }
}

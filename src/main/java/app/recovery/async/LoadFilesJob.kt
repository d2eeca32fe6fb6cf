/*
 * Suspending loader for the WhatsApp detail screen. It runs loadJunkFiles in the caller's context,
 * then switches to the main thread to hide the progress, show either the empty text or the
 * select-all box, and attach a new FileAdapter filled with the loaded items.
 */
package app.recovery.async

import ads2.setHiddenOrShown
import app.recovery.ui.FileAdapter
import com.bramerel.video.all.document.recovery.activities.WhatsJunkDetailActivity
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** WhatsApp detail screen: lists the folder of the activity's file type, then shows it. */
class LoadFilesJob(private val activity: WhatsJunkDetailActivity) {
    suspend fun execute() {
        WhatsJunkDetailActivity.loadJunkFiles(activity)
        // View and adapter work must run on the main thread, whichever dispatcher called execute.
        withContext(Dispatchers.Main) {
            val binding = activity.binding
            binding.progress.hide()
            // Exactly one of the two is shown. For example, with 0 files the no-data text is shown
            // and chkAll is hidden.
            setHiddenOrShown(binding.txtNoData, activity.fileItems.isNotEmpty())
            setHiddenOrShown(binding.chkAll, activity.fileItems.isEmpty())
            // A new adapter is made on each run, so its listener has to be set again.
            activity.adapter = FileAdapter(activity.fileType)
            activity.adapter.listener = WhatsFileSelectListener(activity)
            binding.rec.layoutManager = LinearLayoutManager(activity)
            binding.rec.adapter = activity.adapter
            activity.adapter.updateItems(activity.fileItems)
        }
    }
}

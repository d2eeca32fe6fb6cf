/*
 * Adds up the byte lengths of the top-level files in the WhatsApp Documents media folder. It then
 * writes the formatted sum into the activity's document size label on the main thread.
 */
package app.recovery.async

import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ads2.formatFileSize
import ads2.toFile

import java.io.File

suspend fun WhatsJunkActivity.calculateDocs() {

    val documentPath = android.os.Environment.getExternalStorageDirectory().absolutePath +
            File.separator + "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents"

    // Directories are filtered out, not descended into. If listFiles returns null, the total falls
    // back to 0.
    val totalSize = documentPath.toFile()
        .listFiles()
        ?.filter { it.isFile }
        ?.sumOf { it.length() } ?: 0L

    withContext(Dispatchers.Main) {
        DocsSizeUpdater(this@calculateDocs, totalSize).update()
    }
}

private class DocsSizeUpdater(private val activity: WhatsJunkActivity, private val total: Long) {
    fun update() {
        activity.binding.txtDocSize.text = formatFileSize(total)
    }
}

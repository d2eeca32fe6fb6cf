/*
 * Adds up the byte lengths of regular files in one fixed folder under external storage, then sets
 * the formatted total on the activity's video size text on the main thread.
 */
package app.recovery.async

import android.os.Environment
import ads2.formatFileSize
import ads2.toFile
import com.bramerel.video.all.document.recovery.activities.WhatsJunkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class CalculateVideosTask(private val activity: WhatsJunkActivity) {
    suspend fun execute() {
        val externalStorageDirectory = Environment.getExternalStorageDirectory()
        val file = (externalStorageDirectory.absolutePath + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video").toFile()
        // Stays 0 when listFiles returns null, as for a missing folder; subfolders are skipped,
        // not entered.
        var size = 0L

        // Total size of the files directly inside the WhatsApp video folder
        file.listFiles()?.forEach {
            if (it.isFile) {
                size += it.length()
            }
        }
        withContext(Dispatchers.Main) {
            activity.binding.txtVideoSize.text = formatFileSize(size)
        }
    }
}

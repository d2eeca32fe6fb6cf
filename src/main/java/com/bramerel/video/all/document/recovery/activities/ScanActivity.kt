package com.bramerel.video.all.document.recovery.activities

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import androidx.appcompat.app.AppCompatActivity
import ads2.getIntentExtra
import app.binding.ActivityScanBinding
import app.recovery.async.ActivityClickListener
import app.recovery.async.scanRecovery
import callbacks.MenuActionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.ScanResult
import store.AlbumStore
import java.util.Calendar

/**
 * Walks the storage for files of one type ("scan_type": image, video, audio or document), showing
 * each folder as it goes, then the number found and Next (on to the albums).
 */
class ScanActivity : AppCompatActivity() {

    /**
     * The layout is inflated lazily on first access. onCreate touches it in setContentView, before
     * the scan writes to txtPath.
     */
    val binding by lazy { ActivityScanBinding.inflate(layoutInflater) }
    /**
     * This counts the files added by scanFiles and is written from the thread that runs the scan.
     */
    @JvmField var foundCount = 0
    var fileType = ""

    companion object {
        private val EXTENSIONS = mapOf(
            "image" to listOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"),
            "video" to listOf("mp4", "mkv", "3gp", "avi", "mov", "webm", "flv", "wmv"),
            "audio" to listOf("mp3", "wav", "aac", "m4a", "ogg", "flac", "amr", "opus"),
            "document" to listOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt")
        )

        /** Runs off the main thread; the results replace AlbumStore.files. */
        fun scanFiles(activity: ScanActivity) {
            // An unknown or empty scan_type matches no extension. The walk still visits every
            // folder, and AlbumStore.files becomes an empty list.
            val extensions = EXTENSIONS[activity.fileType] ?: emptyList()
            val found = ArrayList<ScanResult.ScannedFile>()
            // walkTopDown visits a directory before its contents, so txtPath shows the folder
            // about to be read. Each directory posts one UI update.
            Environment.getExternalStorageDirectory().walkTopDown().forEach { file ->
                if (file.isDirectory) {
                    activity.runOnUiThread { activity.binding.txtPath.text = file.absolutePath }
                } else if (file.extension.lowercase() in extensions) {
                    // The album key: the last-modified time truncated to the local day.
                    val day = Calendar.getInstance().apply {
                        timeInMillis = file.lastModified()
                        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
                    }
                    // For example, a file last modified at 14:37 local time gets 00:00 of that
                    // same day, so all files from one day share a key.
                    found.add(ScanResult.ScannedFile(file.absolutePath, file.length(), day.timeInMillis))
                    activity.foundCount++
                }
            }
            // The list is assigned once at the end, so AlbumStore.files never holds a partial
            // scan.
            AlbumStore.files = found
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        fileType = getIntentExtra(this, "scan_type")
        binding.btnNext.setOnClickListener(ActivityClickListener(this, 1))
        // This scope is not tied to the activity, so the work keeps running after the activity
        // finishes.
        CoroutineScope(Dispatchers.IO).launch { scanRecovery() }
    }

    /** After the ad shown on Next: the found files grouped by day. */
    class ScanCompletionListener(private val activity: ScanActivity) : MenuActionListener {
        override fun onComplete() {
            // scan_type is passed on so the albums screen shows the same type. finish() drops the
            // scan screen from the back stack.
            activity.startActivity(Intent(activity, AlbumActivity::class.java).putExtra("scan_type", activity.fileType))
            activity.finish()
        }

        override fun onAdShown() {
        }
    }
}

/*
 * Clears the found counter and runs ScanActivity.scanFiles on the caller's context. It then
 * switches to the main thread to show the finished state: the completion status, an emptied and
 * hidden path label, a one-shot done animation, a found count with its media label, and the next
 * button.
 */
package app.recovery.async

import com.bramerel.video.all.document.recovery.R
import com.bramerel.video.all.document.recovery.activities.ScanActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ads2.getMediaTypeLabel
import ads2.getStringRes
import ads2.setHiddenOrShown
import ads2.showView

suspend fun ScanActivity.scanRecovery() {

    foundCount = 0
    ScanActivity.scanFiles(this)
    withContext(Dispatchers.Main) {
        ScanCompleteUpdater(this@scanRecovery).update()
    }
}

private class ScanCompleteUpdater(private val activity: ScanActivity) {


    fun update() {
        activity.binding.txtStatus.text = getStringRes(activity, R.string.scan_complete)
        activity.binding.txtPath.text = ""
        setHiddenOrShown(activity.binding.txtPath, true)
        activity.binding.LvScan.setAnimation(R.raw.search_done)
        // A repeatCount of 0 plays the completion animation once instead of looping.
        activity.binding.LvScan.repeatCount = 0
        activity.binding.LvScan.playAnimation()
        activity.binding.XTV.text = "${getStringRes(activity, R.string.found)} " + "${activity.foundCount} ${getMediaTypeLabel(activity, activity.fileType)}"
        // When nothing was found, the next button reads OK instead.
        if (activity.foundCount == 0) activity.binding.btnNext.text = getStringRes(activity, R.string.ok)
        activity.binding.btnNext.showView()
    }
}

package adsupport

import com.bramerel.video.all.document.recovery.ads.app.RecoveryApp

/** Shows the held app-open ad over the current activity. */
class ShowAppOpenTask(private val app: RecoveryApp) : Runnable {
    override fun run() {
        // Does nothing when no activity is current or the manager is null.
        app.currentActivity?.let { app.appOpenAdManager?.showAd(it) }
    }
}

package loading

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.bramerel.video.all.document.recovery.R

/** The "loading ad" dialog shown just before an interstitial; whoever shows the ad dismisses it. */
object AdLoadingDialog {
    @JvmField
    var dialog: Dialog? = null

    @JvmStatic
    fun show(context: Context) {
        dialog = Dialog(context).apply {
            // Back presses and outside taps cannot close it. It stays open until code dismisses
            // it.
            setCancelable(false)
            setContentView(TextView(context).apply { setText(R.string.loading_ad); setPadding(60, 60, 60, 60) })
            show()
        }
    }
}

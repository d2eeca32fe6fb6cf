/*
 * Fills the activity's language list and picks the entry whose code equals the current app
 * language code, or index 0 if none matches. It then attaches a LanguageAdapter with a
 * LanguageSelectedListener to the recycler view on the main thread.
 */
package app.recovery.async

import androidx.recyclerview.widget.LinearLayoutManager
import ads2.getAppLanguageCode
import ads2.getAppLanguages
import com.bramerel.video.all.document.recovery.activities.LanguageActivity
import com.bramerel.video.all.document.recovery.ads.model.AppLanguage
import app.recovery.ui.LanguageAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadLanguagesTask(private val activity: LanguageActivity) {
    suspend fun execute() {
        activity.languages =  getAppLanguages()

        val languageCode = getAppLanguageCode(activity)
        activity.selectedIndex = activity.languages.indexOfFirst { it.code == languageCode }
        activity.selectedLanguage = if (activity.selectedIndex != -1) {
            // The first entry's flag is cleared before the match is set. For a match at index 3,
            // entry 0 is unselected and entry 3 selected. A match at index 0 ends selected.
            activity.languages[0].selected = false
            activity.languages[activity.selectedIndex].selected = true
            activity.languages[activity.selectedIndex]
        } else {
            activity.selectedIndex = 0
            activity.languages[0]
        }
        withContext(Dispatchers.Main) {
            val adapter = LanguageAdapter(activity, activity.languages, activity.selectedIndex)
            adapter.listener = LanguageSelectedListener(activity)

            val recyclerView = activity.binding.recyclerView
            recyclerView.layoutManager = LinearLayoutManager(activity)

            activity.languageAdapter = adapter
            recyclerView.adapter = adapter
        }
    }
}

package app.recovery.async

import app.recovery.data.SelectionHolder
import com.google.android.material.checkbox.MaterialCheckBox
import com.bramerel.video.all.document.recovery.activities.FileActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectAllTask(private val checkBox: MaterialCheckBox, private val activity: FileActivity) {

    suspend fun execute() {
        // Clearing first means select-all and deselect-all both start from an empty selection, so
        // nothing is duplicated.
        SelectionHolder.selected.clear()
        if (checkBox.isChecked) {
            SelectionHolder.selected.addAll(SelectionHolder.all)
        }
        withContext(Dispatchers.Main) {
            val adapter = activity.fileAdapter
            val checked = checkBox.isChecked
            // The adapter items get the same checked value so the visible checkboxes match the
            // selection.
            adapter.items.forEach { it.checked = checked }
            adapter.notifyDataSetChanged()
        }
    }
}

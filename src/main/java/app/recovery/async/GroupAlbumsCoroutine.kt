/*
 * Sorts AlbumStore's shared file list newest first, then buckets it by date and, within each day,
 * by parent folder into AlbumGroup entries. It publishes the flattened groups to
 * AlbumStore.allAlbums and, on the main thread, binds a GroupedAlbumAdapter over the day entries
 * to the activity's recycler view.
 */
package app.recovery.async

import app.recovery.ui.GroupedAlbumAdapter

import androidx.recyclerview.widget.LinearLayoutManager

import com.bramerel.video.all.document.recovery.activities.AlbumActivity

import store.AlbumStore

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import model.AlbumGroup
import model.ScanResult.ScannedFile
import java.io.File

suspend fun AlbumActivity.groupAlbums() {

    // The list is sorted before grouping because groupBy keeps first-seen key order, so the days
    // come out newest first. AlbumStore.files is replaced by a new list.
    AlbumStore.files = AlbumStore.files.sortedWith(DateDescComparator()).toMutableList()

    val grouped = AlbumStore.files.groupBy { it.date }

    // Each day holds one album per folder, with that folder's files of that day.
    val entries = grouped.entries.map { (day, dayFiles) ->
        day to dayFiles.groupBy { file -> File(file.path).parent.orEmpty() }.map { (folder, files) -> AlbumGroup(folder, files) }
    }
    // The albums keep the same day-then-folder order the adapter displays.
    AlbumStore.allAlbums = entries.flatMap { it.second }

    withContext(Dispatchers.Main) {
        showAlbums(entries)
    }
}


private fun AlbumActivity.showAlbums(entries: List<Pair<Long, List<AlbumGroup>>>) {
    helper = GroupedAlbumAdapter(
        this@showAlbums,
        entries,
        scanType,
    ).apply {
        listener = AlbumSelectListener(this@showAlbums)
    }
    binding.recyclerView.layoutManager = LinearLayoutManager(this)
    binding.recyclerView.adapter = helper

}

// Orders files newest first
private class DateDescComparator : Comparator<ScannedFile> {
    override fun compare(o1: ScannedFile, o2: ScannedFile): Int {
        // The arguments are swapped, so a later date sorts first. Equal dates return 0 and keep
        // their order under the stable sortedWith.
        return compareValues(o2.date, o1.date)
    }
}

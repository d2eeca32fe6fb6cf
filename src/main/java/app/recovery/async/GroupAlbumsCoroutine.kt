package app.recovery.async

import adapters.GroupAlbumAdapter

import androidx.recyclerview.widget.LinearLayoutManager

import com.bramerel.video.all.document.recovery.activities.AlbumActivity

import data.RecoveryData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import models.MediaFile

suspend fun AlbumActivity.groupAlbums() {

    // Sorting before grouping keeps groups and the files inside them newest first, because groupBy
    // preserves first-seen key order.
    RecoveryData.files = RecoveryData.files.sortedWith(DateDescComparator()).toMutableList()

    // Files with the same date value share one group; the key is passed on as the group's label.
    val grouped = RecoveryData.files.groupBy { it.date }

    val entries = grouped.entries.map { (epochDay, it) ->
        epochDay to it
    }

    withContext(Dispatchers.Main) {
        showAlbums(entries)
    }
}


/**
 * Must run on the main thread since it replaces the adapter and layout manager of a visible view.
 */
private fun AlbumActivity.showAlbums(entries: List<Pair<Long, List<MediaFile>>>) {
    groupAlbumAdapter = GroupAlbumAdapter(
        this@showAlbums,
        entries,
        fileType,
    ).apply {
        groupItem = AlbumClickListener(this@showAlbums)
    }
    // Passing 1 selects vertical orientation.
    binding.recyclerView.layoutManager = LinearLayoutManager(1)
    binding.recyclerView.adapter = groupAlbumAdapter

}

// Orders files newest first
private class DateDescComparator : Comparator<MediaFile> {
    override fun compare(o1: MediaFile, o2: MediaFile): Int {
        // Arguments are swapped so larger dates sort first; equal dates return zero and keep their
        // order.
        return compareValues(o2.date, o1.date)
    }
}

package model

/** The scan's result types. */
class ScanResult {
    /** A found file; `date` is its last-modified time in epoch ms truncated to the day (the album group key). */
    class ScannedFile(@JvmField val path: String, @JvmField val size: Long, @JvmField val date: Long) {
        /**
         * Starts false for every scanned file. It is changeable selection state, separate from the
         * scan data.
         */
        @JvmField var selected = false
    }
}

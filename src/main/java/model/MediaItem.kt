/*
 * Holds one file's path, size and modification time as a data class.
 */
package model

/** A restored file. */
data class MediaItem(@JvmField val path: String, @JvmField val size: Long, @JvmField val lastModified: Long) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    @JvmField var selected = false
}

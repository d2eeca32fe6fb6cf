package model

/** A file of a WhatsApp media folder. */
data class FileItem(@JvmField val name: String, @JvmField val path: String, @JvmField val size: Long) {
    /**
     * Declared outside the constructor, so the data class's equals, hashCode and copy ignore it.
     */
    @JvmField var selected = false
}

package model

/** The files of one folder. */
class AlbumGroup(@JvmField val path: String, @JvmField val files: List<ScanResult.ScannedFile>)

package app.album

/**
 * One album (a MediaStore bucket, i.e. a folder of images): its id and name, the folder's path,
 * its cover (the newest image in it, null when it holds none) and the number of images in it.
 */
data class AlbumDirectory(
    val bucketId: Long,
    val bucketName: String,
    val path: String,
    val albumMedia: AlbumMedia?,
    val count: Int
)

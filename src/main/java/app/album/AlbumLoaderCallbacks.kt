package app.album

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import java.io.File

/**
 * Loads the albums of MediaStore.Images that hold images matching [selection]: a CursorLoader
 * reads the images newest first, and they are grouped by bucket, each album's cover being its
 * newest image. Albums come in the order of their newest image.
 */
abstract class AlbumLoaderCallbacks(
    private val context: Context,
    private val selection: MediaSelection
) : LoaderManager.LoaderCallbacks<Cursor> {

    abstract fun onMediaLoaded(loader: Loader<Cursor>, list: List<AlbumDirectory>)

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorLoader(
            context,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            PROJECTION,
            selection.selection,
            selection.selectionArgs,
            selection.sortOrder
        )
    }

    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        val albums = LinkedHashMap<Long, AlbumDirectory>()
        // The cursor belongs to the loader, so it is read from the start and left open.
        if (data != null && data.moveToFirst()) {
            val idColumn = data.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val bucketIdColumn = data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID)
            val bucketNameColumn = data.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            val dataColumn = data.getColumnIndex(MediaStore.Images.Media.DATA)
            do {
                val bucketId = data.getLong(bucketIdColumn)
                val album = albums[bucketId]
                if (album != null) {
                    albums[bucketId] = album.copy(count = album.count + 1)
                } else {
                    val id = data.getLong(idColumn)
                    val cover = AlbumMedia(id, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))
                    val path = if (dataColumn >= 0) data.getString(dataColumn)?.let { File(it).parent } else null
                    albums[bucketId] = AlbumDirectory(bucketId, data.getString(bucketNameColumn) ?: "", path ?: "", cover, 1)
                }
            } while (data.moveToNext())
        }
        onMediaLoaded(loader, albums.values.toList())
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
    }

    companion object {
        private val PROJECTION = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA
        )
    }
}

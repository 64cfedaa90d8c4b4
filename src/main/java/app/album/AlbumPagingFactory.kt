/*
 * Each load runs on the IO dispatcher and queries MediaStore for ids only. It moves the cursor to
 * the page's offset and reads up to loadSize rows; the next key is the offset just past the last
 * row read. Pages only go forward, since there is never a previous key. The shared factory gives
 * every source the application context's resolver.
 */
package app.album

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.provider.MediaStore
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Makes the paging sources of the album grid: the images of MediaStore.Images that match a
 * [MediaSelection], newest first, a page at a time.
 */
class AlbumPagingFactory private constructor() {

    fun createPagingSource(context: Context, selection: MediaSelection): PagingSource<Int, AlbumMedia> {
        return AlbumPagingSource(context.applicationContext.contentResolver, selection)
    }

    companion object {
        val shared = AlbumPagingFactory()
    }

    /** Keys are offsets into the query's rows; every page reads from its offset on. */
    private class AlbumPagingSource(
        private val resolver: ContentResolver,
        private val selection: MediaSelection
    ) : PagingSource<Int, AlbumMedia>() {

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, AlbumMedia> = withContext(Dispatchers.IO) {
            val offset = params.key ?: 0
            try {
                val cursor = resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    arrayOf(MediaStore.Images.Media._ID),
                    selection.selection,
                    selection.selectionArgs,
                    selection.sortOrder
                )
                // A null cursor gives an empty page with no next key, which ends paging; use
                // closes the cursor either way.
                cursor?.use {
                    val items = ArrayList<AlbumMedia>(params.loadSize)
                    val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    // moveToPosition fails when the offset is past the last row, which leaves the
                    // page empty.
                    if (it.moveToPosition(offset)) {
                        do {
                            val id = it.getLong(idColumn)
                            items.add(AlbumMedia(id, ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)))
                        } while (items.size < params.loadSize && it.moveToNext())
                    }
                    val next = offset + items.size
                    // Example: with 250 rows and loadSize 60, the load at offset 240 reads 10
                    // rows, so next is 250. That is not below 250, so the next key is null and
                    // paging stops.
                    LoadResult.Page(items, null, if (items.isNotEmpty() && next < it.count) next else null)
                } ?: LoadResult.Page(emptyList(), null, null)
            } catch (e: Exception) {
                // A failing query or cursor read is handed to Paging as an Error result instead of
                // being thrown.
                LoadResult.Error(e)
            }
        }

        // A refresh starts again from the newest image.
        override fun getRefreshKey(state: PagingState<Int, AlbumMedia>): Int? = null
    }
}

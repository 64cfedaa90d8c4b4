/*
 * Publishes a paged list of GIF media for the album id held in saved state. It merges two streams:
 * a reset stream fed by setAlbumId that emits an empty page, and a pager that is rebuilt whenever
 * the stored album id changes. setAlbumId signals the reset before it writes the new id, so
 * collectors clear the old album before the new pages arrive.
 */
package app.album2

import android.content.Context
import app.album.AlbumMedia
import app.album.AlbumPagingFactory
import app.album.MediaSelection
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow

class AlbumViewModel(
    private val context: Context,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Conflated, so several album changes made before collection collapse into one pending reset
     * signal.
     */
    private val actions = Channel<Unit>(Channel.CONFLATED)

    // An empty page is emitted whenever the album changes, before the new album's pages arrive
    val pagingData: Flow<PagingData<AlbumMedia>> =
        flowOf(
            actions.receiveAsFlow().map { PagingData.empty<AlbumMedia>() },
            savedStateHandle
                .getLiveData<Long>(KEY_ALBUM_ID)
                .asFlow()
                .flatMapLatest { albumId ->
                    Pager(PagingConfig(pageSize = 40)) {
                        // The query is limited to bucket albumId and to MIME type image/gif.
                        val selection = MediaSelection.MediaSelectionBuilder().apply {
                            setBucketId(albumId)
                            putTypeFilter(mimeTypes = arrayOf("image/gif"))
                        }.build()
                        AlbumPagingFactory.shared.createPagingSource(context, selection)
                    }.flow
                }
        ).flattenMerge(2)

    fun setAlbumId(albumId: Long) {
        // Setting the id already stored causes no reset and no reload; on the first call the
        // stored value is null, so any id passes.
        if (albumId != savedStateHandle.get<Long>(KEY_ALBUM_ID)) {
            // Sent before the id is written, so the empty page is queued ahead of the new pager's
            // pages.
            actions.trySend(Unit)
            savedStateHandle[KEY_ALBUM_ID] = albumId
        }
    }

    companion object {
        private const val KEY_ALBUM_ID = "album_id"
    }
}

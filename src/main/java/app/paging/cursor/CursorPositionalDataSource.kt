/*
 * Pages rows of a content provider query into a PositionalDataSource by appending a limit and
 * offset clause to the sort order for each load. loadInitial registers a content observer on the
 * uri and its descendants, and loadRange runs the same query for later pages. A change
 * notification arrives on the main looper and invalidates the source, which cancels any running
 * query and unregisters the observer. Subclasses turn each cursor into items through
 * convertCursor.
 */
package app.paging.cursor

import android.annotation.SuppressLint
import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import androidx.core.content.ContentResolverCompat
import androidx.core.os.CancellationSignal
import androidx.core.os.OperationCanceledException
import androidx.paging.PositionalDataSource

abstract class CursorPositionalDataSource<T : Any>(
    private val context: Context,// android App Context
    protected val uri: Uri,
    protected val projection: Array<String>,
    protected val selection: String,
    protected val selectionArgs: Array<String>,
    protected val sortOrder: String,
    private val totalCount: Int = -1// data source 提供数据的总数，小于0则代表未知
) : PositionalDataSource<T>() {

    /**
     * Holds the signal of the query now running so invalidate can cancel it; each load clears it
     * in finally.
     */
    private var cancellationSignal: CancellationSignal? = null

    private val observer = ForeLoadContentObserver(context)

    override fun invalidate() {
        cancellationSignal?.cancel()
        context.contentResolver.unregisterContentObserver(observer)
        super.invalidate()
    }


    abstract fun convertCursor(cursor: Cursor): MutableList<T>

    @SuppressLint("Recycle")
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {
        var list = listOf<T>()
        cancellationSignal = CancellationSignal()
        // A negative totalCount means the size is unknown, so the start position and size come
        // from params alone.
        val firstLoadPosition = PositionalDataSource.computeInitialLoadPosition(params, totalCount)
        val firstLoadSize = PositionalDataSource.computeInitialLoadSize(params, firstLoadPosition, totalCount)
        try {
            val limit = sortOrderWithLimit(firstLoadPosition, firstLoadSize)
            // Registered on every initial load; invalidate unregisters it.
            context.contentResolver
                .registerContentObserver(
                    this@CursorPositionalDataSource.uri,
                    true,
                    observer
                )
            ContentResolverCompat.query(
                this@CursorPositionalDataSource.context.contentResolver,
                this@CursorPositionalDataSource.uri,
                this@CursorPositionalDataSource.projection,
                this@CursorPositionalDataSource.selection,
                this@CursorPositionalDataSource.selectionArgs,
                limit,
                cancellationSignal
            )?.use { list = convertCursor(it) }
        } catch (ex: Exception) {
            // A query cancelled by invalidate is swallowed, and the callback still receives the
            // empty list; other errors propagate.
            if (ex !is OperationCanceledException) {
                throw ex
            }
        } finally {
            cancellationSignal = null
        }
        // With an unknown total, the loaded end stands in for it, e.g. position 40 with 20 rows
        // reports 60.
        callback.onResult(
            list,
            firstLoadPosition,
            if (totalCount < 0) firstLoadPosition + list.size else totalCount
        )
    }

    @SuppressLint("Recycle")
    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {
        var list = listOf<T>()
        cancellationSignal = CancellationSignal()
        try {
            val limit = sortOrderWithLimit(params.startPosition, params.loadSize)
            ContentResolverCompat.query(
                this@CursorPositionalDataSource.context.contentResolver,
                this@CursorPositionalDataSource.uri,
                this@CursorPositionalDataSource.projection,
                this@CursorPositionalDataSource.selection,
                this@CursorPositionalDataSource.selectionArgs,
                limit,
                cancellationSignal
            )?.use { list = convertCursor(it) }
        } catch (ex: Exception) {
            if (ex !is OperationCanceledException) {
                throw ex
            }
        } finally {
            cancellationSignal = null
        }
        callback.onResult(list)
    }

    // sort order followed by the paging clause
    fun sortOrderWithLimit(offset: Int, limit: Int): String {
        // The offset and limit go in through the sort order argument, e.g. "name ASC", offset 40
        // and limit 20 give "name ASC limit 20 offset 40".
        return "$sortOrder limit $limit offset $offset"
    }

    inner class ForeLoadContentObserver(context: Context) :
        ContentObserver(Handler(context.mainLooper)) {
        /**
         * Returning false stops changes made by this observer itself from calling onChange.
         */
        override fun deliverSelfNotifications(): Boolean {
            return false
        }

        /**
         * Any change under the uri invalidates this source, so the paging library must create a
         * new one to reload.
         */
        override fun onChange(selfChange: Boolean) {
            this@CursorPositionalDataSource.invalidate()
        }
    }
}

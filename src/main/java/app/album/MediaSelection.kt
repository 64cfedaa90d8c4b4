package app.album

import android.provider.MediaStore

/**
 * Which images of MediaStore.Images a query reads: one bucket (0 = every bucket) less the MIME
 * types filtered out. [selection] and [selectionArgs] are the WHERE clause and its arguments,
 * [sortOrder] puts the newest image first.
 */
class MediaSelection private constructor(
    val bucketId: Long,
    val excludeMimeTypes: List<String>
) {
    val selection: String?
    val selectionArgs: Array<String>?

    init {
        val clauses = ArrayList<String>()
        val args = ArrayList<String>()
        if (bucketId != 0L) {
            clauses.add("${MediaStore.Images.Media.BUCKET_ID} = ?")
            args.add(bucketId.toString())
        }
        if (excludeMimeTypes.isNotEmpty()) {
            clauses.add("${MediaStore.Images.Media.MIME_TYPE} NOT IN (${excludeMimeTypes.joinToString(",") { "?" }})")
            args.addAll(excludeMimeTypes)
        }
        selection = if (clauses.isEmpty()) null else clauses.joinToString(" AND ")
        selectionArgs = if (args.isEmpty()) null else args.toTypedArray()
    }

    val sortOrder: String
        get() = "${MediaStore.Images.Media.DATE_MODIFIED} DESC, ${MediaStore.Images.Media._ID} DESC"

    class MediaSelectionBuilder {
        private var bucketId = 0L
        private val excluded = LinkedHashSet<String>()

        /** The album to read; 0 reads every album. */
        fun setBucketId(bucketId: Long) = apply { this.bucketId = bucketId }

        /** Adds MIME types to filter out. */
        fun putTypeFilter(mimeTypes: Array<String>) = apply { excluded.addAll(mimeTypes) }

        /** Replaces the MIME types filtered out. */
        fun setCustomFilter(excludeMimeTypes: Array<String>) = apply {
            excluded.clear()
            excluded.addAll(excludeMimeTypes)
        }

        fun build() = MediaSelection(bucketId, excluded.toList())
    }
}

/*
 * Describes one media entry with size, duration, ids, colors and up to four image URLs of
 * different sizes, and passes it between Android components through a Parcel. Each getSafe method
 * picks a usable URL with its own fallback order. writeToParcel and MediaCreator must keep one
 * shared field order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class MediaItem(
    val albumId: Int,
    val bgColor: String?,
    val duration: Long,
    val width: Int,
    val height: Int,
    val largeUrl: String?,
    val mediaId: Long,
    val mediaType: Int,
    val mediumUrl: String?,
    val originUrl: String?,
    val tinyUrl: String?,
    val cardColor: String?
) : Parcelable {
    /**
     * origin > large > medium > tiny
     * First non-empty url in this order, or "".
     */
    fun getSafeOrgUrl(): String {
        // Nulls and empty strings are skipped alike, so originUrl = "" and largeUrl = "a" gives
        // "a". If all four are null or empty, the result is the empty string, never null.
        return listOf(
            originUrl,
            largeUrl,
            mediumUrl,
            tinyUrl
        ).find { !it.isNullOrEmpty() } ?: ""
    }

    /**
     * medium > large > origin > tiny
     * First non-empty url in this order, or "".
     */
    fun getSafeMediumUrl(): String {
        return listOf(
            mediumUrl,
            largeUrl,
            originUrl,
            tinyUrl
        ).find { !it.isNullOrEmpty() } ?: ""
    }

    /**
     * large > origin > medium > tiny
     * First non-empty url in this order, or "".
     */
    fun getSafeLargeUrl(): String {
        return listOf(
            largeUrl,
            originUrl,
            mediumUrl,
            tinyUrl
        ).find { !it.isNullOrEmpty() } ?: ""
    }

    /**
     * tiny > medium > large > origin
     * First non-empty url in this order, or "".
     */
    fun getSafeTinyUrl(): String {
        return listOf(
            tinyUrl,
            mediumUrl,
            largeUrl,
            originUrl
        ).find { !it.isNullOrEmpty() } ?: ""
    }

    override fun toString(): String {
        return "Media(albumId=$albumId, bgColor=$bgColor, duration=$duration, width=$width, height=$height, largeUrl=$largeUrl, mediaId=$mediaId, mediaType=$mediaType, mediumUrl=$mediumUrl, originUrl=$originUrl, tinyUrl=$tinyUrl, cardColor=$cardColor)"
    }

    override fun describeContents() = 0
    /**
     * The field order here is the wire format. Each write must match the read at the same position
     * in createFromParcel, or values shift into the wrong fields, for example a Long read where an
     * Int was written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(albumId)
        // writeString accepts null, so the nullable color and URL fields come back as null.
        dest.writeString(bgColor)
        dest.writeLong(duration)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(largeUrl)
        dest.writeLong(mediaId)
        dest.writeInt(mediaType)
        dest.writeString(mediumUrl)
        dest.writeString(originUrl)
        dest.writeString(tinyUrl)
        dest.writeString(cardColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaItem> = MediaCreator()
    }

    class MediaCreator : Parcelable.Creator<MediaItem> {
        /**
         * Reads run top to bottom as written, matching the write order. Reordering these lines
         * would swap values between fields of the same type, such as width and height.
         */
        override fun createFromParcel(source: Parcel) = MediaItem(
            albumId = source.readInt(),
            bgColor = source.readString(),
            duration = source.readLong(),
            width = source.readInt(),
            height = source.readInt(),
            largeUrl = source.readString(),
            mediaId = source.readLong(),
            mediaType = source.readInt(),
            mediumUrl = source.readString(),
            originUrl = source.readString(),
            tinyUrl = source.readString(),
            cardColor = source.readString(),
        )

        /**
         * Slots in the returned array start as null.
         */
        override fun newArray(size: Int): Array<MediaItem?> = arrayOfNulls(size)
    }
}

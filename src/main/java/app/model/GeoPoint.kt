/*
 * Holds a longitude/latitude pair and flattens it into an Android Parcel as two doubles, which the
 * creator reads back in the same order.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class GeoPoint(
    val lng: Double,
    val lat: Double,
) : Parcelable {
    override fun toString(): String {
        return "GeoBean(lng=$lng, lat=$lat)"
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lng)
        dest.writeDouble(lat)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoPoint> = PointCreator()
    }

    class PointCreator : Parcelable.Creator<GeoPoint> {
        /**
         * Reads lng before lat because named arguments run in the order written, matching the
         * write order in writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = GeoPoint(
            lng = source.readDouble(),
            lat = source.readDouble(),
        )

        override fun newArray(size: Int): Array<GeoPoint?> = arrayOfNulls(size)
    }
}

/*
 * Holds a place chosen for a meetup, built from an AMap location fix or a POI search result, and
 * passes it between Android components as a Parcelable. writeToParcel writes the fields in a fixed
 * order, and AddressCreator reads them back in that same order. The optional geo point is preceded
 * by an int flag. showDistance turns the stored metre count into display text.
 */
package com.dordenix.meetup.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.amap.api.location.AMapLocation
import com.amap.api.services.core.PoiItem

import app.model.GeoPoint

@Keep
data class Address(val geoPoint: GeoPoint?, val poiAddress: String?,
              val poiCity: String?, val poiCountry: String?,
              val poiName: String?, val poiProvince: String?,
              val poiDistrict: String?,
              val poiDistance: Int = -1,
              var extraDistance: String? = null) : Parcelable {

    override fun describeContents() = 0

    /**
     * Shows kilometres with one truncated decimal above 1000, metres above 0, and nothing
     * otherwise. For example, 2345 gives 2 and 345/100=3, so "2.3KM"; exactly 1000 gives "1000M",
     * and 0 or -1 give an empty string.
     */
    val showDistance: String
        get() = if (poiDistance > 1000)
            "${poiDistance / 1000}.${poiDistance % 1000 / 100}KM"
         else if (poiDistance > 0)
            "${poiDistance}M"
        else
            ""

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 1 marks a present geo point, 0 marks null
        if (geoPoint != null) {
            dest.writeInt(1)
            geoPoint.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        // The order of these string and int writes must match the reads in
        // AddressCreator.createFromParcel exactly, or every later field is read from the wrong
        // position.
        dest.writeString(poiAddress)
        dest.writeString(poiCity)
        dest.writeString(poiCountry)
        dest.writeString(poiName)
        dest.writeString(poiProvince)
        dest.writeString(poiDistrict)
        dest.writeInt(poiDistance)
        dest.writeString(extraDistance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = AddressCreator()
        /**
         * Sets the distance to 0, so showDistance is empty for addresses built from a location
         * fix.
         */
        fun fromAMapLocation(aMapLocation: AMapLocation): Address {
            val geoPoint = GeoPoint(aMapLocation.longitude, aMapLocation.latitude)
            return Address(
                    geoPoint,
                    aMapLocation.address,
                    aMapLocation.city,
                    "中国",
                    aMapLocation.poiName,
                    aMapLocation.province,
                    aMapLocation.district,
                    0)
        }

        fun fromPoiItem(poiItem: PoiItem): Address {
            with(poiItem) {
                return Address(
                        GeoPoint(latLonPoint.longitude, latLonPoint.latitude),
                        snippet, cityName, "中国", title, provinceName, adName,
                        distance)
            }
        }

        /**
         * A placeholder address with no geo point and the default distance of -1, so it shows no
         * distance.
         */
        val randomAddress = Address(null, "先不选具体位置,等聊得来再做决定", null, null,
                "可远可近,一起商量", null, null)

    }

    class AddressCreator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(if (parcel.readInt() != 0) GeoPoint.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }

    }
}

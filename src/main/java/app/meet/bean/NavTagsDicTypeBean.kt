/*
 * Pairs two ints, `dictType` and `code`, as a Parcelable. They are written as two consecutive ints
 * and read back in the same order.
 */
package app.meet.bean

import android.os.Parcel
import android.os.Parcelable

data class NavTagsDicTypeBean(
    val dictType: Int,
    val code: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()) {
    }

    /**
     * Both fields are plain ints, so swapping the write or read order would silently exchange
     * their values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dictType)
        parcel.writeInt(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NavTagsDicTypeBean> {
        override fun createFromParcel(parcel: Parcel): NavTagsDicTypeBean {
            return NavTagsDicTypeBean(parcel)
        }

        override fun newArray(size: Int): Array<NavTagsDicTypeBean?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds a free-time slot as a pair of integer codes, turns them into display labels, and carries
 * the pair between Android components in a Parcel.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable

data class FreeTime(

        val dayType: Int,

        val periodType: Int

) : Parcelable {

    // 2001 = workday, 2002 = weekend
    val dayTypeText: String
        get() = when (dayType) {
            // Any day code other than 2002, including 0 or an unknown value, gets the same label
            // as 2001.
            2001 -> "工作日"
            2002 -> "周末"
            else -> "工作日"
        }

    // 3001..3004 = morning, noon, afternoon, evening
    val periodText: String
        get() = when (periodType) {
            // Any period code outside 3001..3004 falls back to the 3001 label.
            3001 -> "上午"
            3002 -> "中午"
            3003 -> "下午"
            3004 -> "晚上"
            else -> "上午"
        }

    /**
     * True only for 2001, so an unknown day code shows the 2001 label but still gives false here.
     */
    val isDay: Boolean
        get() = dayType == 2001

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes dayType and then periodType; createFromParcel reads them back in that same order, so
     * the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(dayType)
        parcel.writeInt(periodType)
    }

    class FreeTimeCreator : Parcelable.Creator<FreeTime> {

        override fun createFromParcel(parcel: Parcel): FreeTime {
            return FreeTime(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<FreeTime?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FreeTime> = FreeTimeCreator()
    }
}

/*
 * Carries a report target, a type code and an id, as a Parcelable navigation argument that writes
 * and reads its two fields by hand.
 */
package com.dordenix.meetup.ui.common.report

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ReportIntent(val type: Int, val id: Long): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order must match createFromParcel, type first and then id, or the values are read back
     * wrongly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeLong(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReportIntent> = object : Parcelable.Creator<ReportIntent> {
            override fun createFromParcel(parcel: Parcel): ReportIntent {
                return ReportIntent(
                    parcel.readInt(),
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<ReportIntent?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Always tags the target as a user report, type 1.
         */
        fun create(id: Long): ReportIntent {
            return ReportIntent(userType, id)
        }

        const val userType = 1
        const val activityType = 2
    }
}

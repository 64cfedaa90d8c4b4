/*
 * Carries the data for opening a meeting's detail screen and writes itself to a Parcel by hand, in
 * a fixed order that createFromParcel reads back.
 */
package com.dordenix.meetup.ui.meeting.detail

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.model.MediaItem
import app.model2.User

@Keep
data class MeetDetailIntent(
    val activityId: Long,
    val createUserAvatar: MediaItem?,
    val memberUser: User? = null,
    val isFromProfile: Boolean = false,
) : Parcelable {

    /**
     * Layout: id as a long, then for each nullable object an int flag (1 present, 0 absent)
     * followed by its own data, then isFromProfile as 1 or 0. With no avatar, a user and
     * isFromProfile true, the parcel holds id, 0, 1, user data, 1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(activityId)
        if (createUserAvatar != null) {
            parcel.writeInt(1)
            createUserAvatar.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (memberUser != null) {
            parcel.writeInt(1)
            memberUser.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isFromProfile) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MeetDetailIntent> {
        override fun createFromParcel(parcel: Parcel): MeetDetailIntent {
            // Arguments are evaluated in order, so reads follow the write order; any nonzero flag
            // counts as present, and changing the order on either side misreads every later field.
            return MeetDetailIntent(
                parcel.readLong(),
                parcel.readInt().takeIf {it!=0}?.run<Int,MediaItem>{ MediaItem.CREATOR.createFromParcel(parcel) },
                parcel.readInt().takeIf {it!=0}?.run<Int,User>{ User.CREATOR.createFromParcel(parcel) },
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MeetDetailIntent?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the input for creating or editing a meet or invite, built empty or copied from a MeetBean
 * by fromMeetBean. isCreateAble decides whether the form can be sent, and toMap builds the request
 * body with keys that match the @SerializedName names. Instances pass between Android components
 * as a Parcelable, so writeToParcel and CREATOR must read and write the fields in exactly the same
 * order.
 */
package com.dordenix.meetup.data.meet

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.dordenix.meetup.data.Address
import com.dordenix.meetup.data.invite.InviteItemBean

import app.meet.timefilter.ActivityType
import app.meet.timefilter.TimeSlot
import app.model2.SimpleUser
import app.meet.bean.MeetBean
import app.common.DateFormatUtils

import java.util.Calendar

@Keep
data class CreateMeetEntity @JvmOverloads constructor(
    var isMeeting: Boolean = true,//true=约会，false=邀约
    @SerializedName("activityType")
    var meetType: ActivityType? = null,
    var activityTime: Long? = null,
    var freeTimeType: TimeSlot? = null,
    @SerializedName("position")
    var address: Address? = null,
    var title: String? = null,
    var userId: Long? = null,
    var desc: String? = null,
    var user: SimpleUser? = null,
    var leftInviteTime: Int = 0,//该用户剩余接受邀约次数
    var meetBean: MeetBean? = null,
    var isEditSelfMeet: Boolean = false,//是否编辑自己的约会/邀约
    var activityId: Long? = null,
    var inviteItemBean: InviteItemBean? = null,
    val isFromProfile: Boolean = false
) : Parcelable {

    /**
     * True only when meetBean has a creator whose isSelf is false and isMeeting is false, so a
     * null meetBean or a self-created one gives false.
     */
    fun isAcceptEditInvite() =
        meetBean?.creator != null && meetBean?.creator?.isSelf == false && !isMeeting

    /**
     * 是否可以发布
     */
    fun isCreateAble(): Boolean {
        // The two branches check different fields: this one needs a geo point, a time slot and a
        // positive time, and allows an empty title.
        return if (isAcceptEditInvite()) {
            address?.geoPoint != null
                    && freeTimeType != null
                    && ((activityTime ?: 0) > 0)
        } else {
            // Here any non-null activityTime passes, including 0, and the address does not need a
            // geo point.
            activityTime != null
                    && address != null
                    && !title.isNullOrBlank()
        }
    }

    fun toMap(): Map<String, Any> {
        val map = hashMapOf<String, Any>()
        meetType?.let {
            map["activityType"] = it.code
        }
        title?.let {
            map["title"] = it
        }
        // A time of 0 or less is left out of the map rather than sent.
        activityTime?.takeIf { it > 0 }?.let {
            map["activityTime"] = it
        }
        // An address without a geoPoint is left out entirely, even if its other fields are set.
        address?.takeIf { it.geoPoint != null }?.let {
            map["position"] = it
        }
        desc?.let {
            map["desc"] = it
        }
        userId?.let {
            map["userId"] = it
        }
        activityId?.let {
            map["activityId"] = it
        }
        // This changes the entity itself: with activityTime 5 and no slot, freeTimeType becomes
        // ALLDAY and stays set after the call.
        if (freeTimeType == null && (activityTime ?: 0) > 0) {
            freeTimeType = TimeSlot.ALLDAY
        }
        freeTimeType?.let {
            map["freeTimeType"] = it.code
        }
        return map
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CreateMeetEntity> = object : Parcelable.Creator<CreateMeetEntity> {
            override fun createFromParcel(parcel: Parcel): CreateMeetEntity {
                // The arguments follow the constructor order, which is also the write order; each
                // nullable value is preceded by an int flag, 1 for present and 0 for null.
                return CreateMeetEntity(
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) ActivityType.valueOf(parcel.readString()!!) else null,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) TimeSlot.valueOf(parcel.readString()!!) else null,
                    if (parcel.readInt() != 0) Address.CREATOR.createFromParcel(parcel) else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) SimpleUser.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt(),
                    if (parcel.readInt() != 0) MeetBean.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) parcel.readLong() else null,
                    if (parcel.readInt() != 0) InviteItemBean.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<CreateMeetEntity?> {
                return arrayOfNulls(size)
            }
        }

        fun fromMeetBean(meetBean: MeetBean): CreateMeetEntity {
            // Any non-null slot counts as all-day here, not only ALLDAY.
            val isAllDay = meetBean.freeTimeType != null
            // For an all-day meet, the time is cut to the start of its day in the device's default
            // time zone; a time of 0 or less is kept as it is.
            val finalTimeFirst =
                if (isAllDay && meetBean.activityTime > 0) {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = meetBean.activityTime
                    DateFormatUtils.clearTimeOfDay(calendar)
                    calendar.timeInMillis
                } else {
                    meetBean.activityTime
                }
            // leftInviteTime, inviteItemBean and isFromProfile keep their defaults.
            return CreateMeetEntity().apply {
                this.meetType = meetBean.activityType
                this.activityTime = finalTimeFirst
                this.address = meetBean.position
                this.title = meetBean.title
                this.userId = (meetBean.creator)?.id
                this.desc = meetBean.desc
                this.user = meetBean.creator
                // A null creator or a null isSelf gives false.
                this.isEditSelfMeet = meetBean.creator?.isSelf == true
                this.isMeeting = meetBean.isMeet()
                this.meetBean = meetBean
                this.freeTimeType = meetBean.freeTimeType
                this.activityId = meetBean.activityId
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested parcelables are written in place, with flags 0, after their presence flag, and each
     * reads its own fields back inside createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isMeeting) 1 else 0)
        meetType?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        activityTime?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        freeTimeType?.let {
            dest.writeInt(1)
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        address?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        // writeString accepts null, so title and desc need no presence flag.
        dest.writeString(title)
        userId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        dest.writeString(desc)
        user?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        dest.writeInt(leftInviteTime)
        meetBean?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        dest.writeInt(if (isEditSelfMeet) 1 else 0)
        activityId?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        inviteItemBean?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        dest.writeInt(if (isFromProfile) 1 else 0)
    }
}

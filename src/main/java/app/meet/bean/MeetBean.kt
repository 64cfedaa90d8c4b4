/*
 * Holds one meet or activity entry, read from JSON by Gson (the `simpleUser` and `activityIcon`
 * keys map to `creator` and `activityTypeIcon`) and passed between Android components as a
 * Parcelable. `writeToParcel` writes the fields in a fixed order, and the parcel constructor reads
 * them back in that same order. Each nullable enum, nested parcelable or list is preceded by an
 * int flag of 1 or 0. Enums travel by their `name`. `showIcon` and `showTime` build display values
 * from the stored fields.
 */
package app.meet.bean

import android.os.Parcel
import android.os.Parcelable
import app.activity.response.MemberResponse
import app.common.DateFormatUtils
import app.meet.timefilter.ActivityType
import app.meet.timefilter.AppointmentStatus
import app.meet.timefilter.TimeSlot
import app.model2.SimpleUser
import com.google.gson.annotations.SerializedName
import com.dordenix.meetup.data.Address

/**
 * `meetType` defaults to 1 and `members` to null, so Kotlin callers can leave them out.
 */
data class MeetBean(
    val activityId: Long,
    val title: String?,
    val desc: String?,
    val showStatus: AppointmentStatus?,
    @SerializedName("simpleUser")
    val creator: SimpleUser?,
    val activityType: ActivityType?,
    val activityTypeTitle: String?,
    @SerializedName("activityIcon")
    val activityTypeIcon: String?,
    val position: Address?,
    val distance: String?,
    val activityTime: Long,
    val freeTimeType: TimeSlot?,
    val memberCount: Int,
    val showText: String?,
    val meetType: Int = 1,
    val members: ArrayList<MemberResponse>? = null
) : Parcelable {

    /**
     * Reads must mirror `writeToParcel` field for field; if one side changes without the other,
     * every later field is read from the wrong bytes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        kotlin.run {
            if (parcel.readInt() != 0) {
                // A nonzero flag means an enum name follows; `valueOf` throws if that name is not
                // a current `AppointmentStatus` constant.
                AppointmentStatus.valueOf(parcel.readString()!!)
            } else null
        },
        kotlin.run {
            if (parcel.readInt() != 0) {
                // The nested user is read by its own CREATOR, which consumes what
                // `creator.writeToParcel` wrote.
                SimpleUser.CREATOR.createFromParcel(parcel)
            } else null
        },
        kotlin.run {
            if (parcel.readInt() != 0) {
                ActivityType.valueOf(parcel.readString()!!)
            } else null
        },
        parcel.readString(),
        parcel.readString(),
        kotlin.run {
            if (parcel.readInt() != 0) {
                Address.CREATOR.createFromParcel(parcel)
            } else null
        },
        parcel.readString(),
        parcel.readLong(),
        kotlin.run {
            if (parcel.readInt() != 0) {
                TimeSlot.valueOf(parcel.readString()!!)
            } else null
        },
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        kotlin.run {
            if (parcel.readInt() != 0) {
                // The list arrives as flag, size, then entries. For example, 1, 2 and two
                // `MemberResponse` records give a two-item list; a size of 0 gives an empty list,
                // so empty and null stay distinct.
                ArrayList<MemberResponse>().apply {
                    // The range bound is evaluated once, so the size int is read a single time
                    // before the loop runs.
                    for (x in 0 until parcel.readInt()) {
                        add(MemberResponse.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
        })

    /**
     * The default `meetType` of 1, and any value except 2, counts as a meet.
     */
    fun isMeet(): Boolean = meetType != 2

    /**
     * Returns `icon` when it is non-null, otherwise `iconRes`, and null when `activityType` is
     * null; the `Any?` type lets it return either kind of value.
     */
    val showIcon: Any?
        get() = activityType?.icon ?: activityType?.iconRes

    val showTime: String
        get() = if (activityTime > 0L || isMeet()) {
            DateFormatUtils.formatDisplayTime(activityTime, freeTimeType, isMeet())
        } else {
            // A null creator or `isSelf` false takes the second text. Its pronoun falls back to a
            // fixed literal when the creator or `heOrShe` is null.
            if (creator?.isSelf == true) {
                "随时有空,你来决定"
            } else {
                "${creator?.heOrShe ?: "他"}都可以,我来决定"
            }
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(activityId)
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeInt(if (showStatus != null) 1 else 0)
        showStatus?.let {
            parcel.writeString(it.name)
        }
        parcel.writeInt(if (creator != null) 1 else 0)
        creator?.writeToParcel(parcel, 0)
        parcel.writeInt(if (activityType != null) 1 else 0)
        activityType?.let {
            parcel.writeString(it.name)
        }
        parcel.writeString(activityTypeTitle)
        parcel.writeString(activityTypeIcon)
        parcel.writeInt(if (position != null) 1 else 0)
        position?.writeToParcel(parcel, 0)
        parcel.writeString(distance)
        parcel.writeLong(activityTime)
        parcel.writeInt(if (freeTimeType != null) 1 else 0)
        freeTimeType?.let {
            parcel.writeString(it.name)
        }
        parcel.writeInt(memberCount)
        parcel.writeString(showText)
        parcel.writeInt(meetType)

        // A null list writes only 0. A non-null list writes 1, its size, then each member in
        // order.
        parcel.writeInt(if (members != null) 1 else 0)
        members?.let {
            parcel.writeInt(it.size)
            for (x in it) {
                x.writeToParcel(parcel, 0)
            }
        }
    }

    /**
     * Android looks up the static `CREATOR` field to unparcel this class, so the companion must
     * keep that name.
     */
    companion object CREATOR : Parcelable.Creator<MeetBean> {
        override fun createFromParcel(parcel: Parcel): MeetBean {
            return MeetBean(parcel)
        }

        override fun newArray(size: Int): Array<MeetBean?> {
            return arrayOfNulls(size)
        }
    }

}

/*
 * Holds a user profile that serves three roles at once: a Room table row, a Gson mapping target
 * and an Android Parcelable. Computed properties turn the numeric gender, love status and
 * constellation codes into display text or icon resources, and toSimpleUser reduces the profile to
 * a SimpleUser. writeToParcel and the nested UserCreator form a pair whose field order must match
 * exactly. Nullable objects and lists travel as a 0/1 presence flag, and lists then carry a count
 * and their items. The companion CREATOR exposes UserCreator to the Android framework.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.dordenix.meetup.R
import app.model.MediaItem
import com.google.gson.annotations.SerializedName

/**
 * Stored in the "User" table with id as primary key; Gson fills id from the JSON key "userId".
 * Columns marked defaultValue "0" get 0 in SQL inserts that omit them.
 */
@Entity(tableName = "User")
data class User(
        @PrimaryKey
        @SerializedName("userId")
        val id: Long,
        val age: Int,
        val avatar: MediaItem?,
        @ColumnInfo(defaultValue = "0")
        val birthday: Long,
        val certification: Int,
        val company: String?,
        val constellation: Int,
        @ColumnInfo(defaultValue = "0")
        val credit: Int,
        val freeTimes: List<FreeTime>?,
        val gender: Int,
        @ColumnInfo(defaultValue = "0")
        val height: Int,
        @ColumnInfo(defaultValue = "0")
        val hometownCity: Int,
        val hometownCityName: String?,
        @ColumnInfo(defaultValue = "0")
        val hometownProvince: Int,
        val hometownProvinceName: String?,
        val job: String?,
        @ColumnInfo(defaultValue = "0")
        val jobIdentification: Int,
        @ColumnInfo(defaultValue = "0")
        val loveStatus: Int,
        val nickname: String?,
        val personId: String?,
        @ColumnInfo(defaultValue = "0")
        val percent: Int,
        @ColumnInfo(defaultValue = "0")
        val presentCity: Int,
        val presentCityName: String?,
        @ColumnInfo(defaultValue = "0")
        val presentProvince: Int,
        val presentProvinceName: String?,
        val school: String?,
        val summary: String?,
        val medias: List<MediaItem>?,
        val activityTypes: List<Int>?
) : Parcelable {
    /**
     * Declared in the body rather than the constructor, so it is outside equals, hashCode, copy
     * and the parcel; a User rebuilt from a Parcel has 0 here.
     */
    var updateTime: Long = 0

    /**
     * Passes id, age, avatar, certification, constellation, gender and nickname positionally, so
     * the order must follow SimpleUser's constructor.
     */
    fun toSimpleUser(): SimpleUser = SimpleUser(
            id,
            age,
            avatar,
            certification,
            constellation,
            gender,
            nickname
    )

    /**
     * Only the value 1 counts as male; any other value, including 0, is treated as not male.
     */
    val genderIsMale: Boolean
        get() = gender == 1

    /**
     * The same 1-versus-everything-else split as genderIsMale, so an unknown gender code yields
     * the female word.
     */
    val genderStr: String
        get() = if (gender == 1) "男" else "女"

    val whoStr: String
        get() = if (gender == 1) "他" else "她"

    /**
     * Six codes from 9001 to 9006 have labels; any other value, such as 0 from the column default,
     * gives an empty string.
     */
    val loveStatusText: String
        get() = when (loveStatus) {
            9001 -> "等ta出现"
            9002 -> "心里有人"
            9003 -> "自由可撩"
            9004 -> "恋爱中"
            9005 -> "已婚"
            9006 -> "一言难尽"
            else -> ""
        }

    /**
     * Uses the same six codes as loveStatusText. Any other value returns 0, which is not a
     * drawable resource ID, so callers need to check for it before loading.
     */
    @get:DrawableRes
    val loveStatusIcon: Int
        get() = when (loveStatus) {
            9001 -> R.drawable.love_status_icon_01
            9002 -> R.drawable.love_status_icon_02
            9003 -> R.drawable.love_status_icon_03
            9004 -> R.drawable.love_status_icon_04
            9005 -> R.drawable.love_status_icon_05
            9006 -> R.drawable.love_status_icon_06
            else -> 0
        }

    /**
     * Delegates the lookup to ZodiacMapper using the stored constellation code.
     */
    val constellationText: String
        get() = app.meet.timefilter.ZodiacMapper.INSTANCE.toZodiacName(constellation)

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Every write here has a matching read, in the same order, in UserCreator.createFromParcel;
     * adding, removing or reordering a field in one requires the same change in the other.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        dest.writeInt(this.age)
        // Writes 1 if present and 0 if null; when present, the avatar's own record follows
        // directly.
        dest.writeInt((if (avatar == null) 0 else 1))
        if (avatar != null)
            avatar.writeToParcel(dest, 0)

        dest.writeLong(this.birthday)
        dest.writeInt(this.certification)
        dest.writeString(this.company)
        dest.writeInt(this.constellation)
        dest.writeInt(this.credit)
        // For a list of two FreeTimes this writes 1, 2, then two FreeTime records. An empty list
        // writes 1, 0, and null writes only 0, so empty and null stay distinct after reading.
        dest.writeInt((if (freeTimes == null) 0 else 1))
        if (freeTimes != null) {
            dest.writeInt(freeTimes.size)
            freeTimes.forEach { it.writeToParcel(dest, 0) }
        }

        dest.writeInt(this.gender)
        dest.writeInt(this.height)
        dest.writeInt(this.hometownCity)
        dest.writeString(this.hometownCityName)
        dest.writeInt(this.hometownProvince)
        dest.writeString(this.hometownProvinceName)
        dest.writeString(this.job)
        dest.writeInt(this.jobIdentification)
        dest.writeInt(this.loveStatus)
        dest.writeString(this.nickname)
        dest.writeString(this.personId)
        dest.writeInt(this.percent)
        dest.writeInt(this.presentCity)
        dest.writeString(this.presentCityName)
        dest.writeInt(this.presentProvince)
        dest.writeString(this.presentProvinceName)
        dest.writeString(this.school)
        dest.writeString(this.summary)
        // Uses the same flag, count and items layout as freeTimes, with each item written by
        // MediaItem.
        dest.writeInt((if (medias == null) 0 else 1))
        if (medias != null) {
            dest.writeInt(medias.size)
            medias?.forEach { it.writeToParcel(dest, 0) }
        }

        // Writes the integers themselves after the flag and count, with no per-item wrapper.
        dest.writeInt((if (activityTypes == null) 0 else 1))
        if (activityTypes != null) {
            dest.writeInt(activityTypes.size)
            activityTypes?.forEach { dest.writeInt(it) }
        }
    }

    /**
     * Rebuilds a User by reading the fields in exactly the order writeToParcel wrote them.
     */
    class UserCreator : Parcelable.Creator<User> {
        override fun createFromParcel(source: Parcel): User {
            val id: Long = source.readLong()
            val age: Int = source.readInt()
            // A nonzero flag means a MediaItem record follows; a flag of 0 means nothing else was
            // written for the avatar.
            val avatar: MediaItem? = if (source.readInt() != 0)
                MediaItem.CREATOR.createFromParcel(source)
            else
                null

            val birthday: Long = source.readLong()
            val certification: Int = source.readInt()
            val company: String? = source.readString()
            val constellation: Int = source.readInt()
            val credit: Int = source.readInt()
            val freeTimes: ArrayList<FreeTime>?
            if (source.readInt() != 0) {
                // With a count of 0 the range 1..0 is empty, so an empty list, not null, is
                // restored.
                val size = source.readInt()
                freeTimes = ArrayList<FreeTime>(size)
                (1..size).forEach { freeTimes.add(FreeTime.CREATOR.createFromParcel(source)) }
            } else {
                freeTimes = null
            }

            val gender: Int = source.readInt()
            val height: Int = source.readInt()
            val hometownCity: Int = source.readInt()
            val hometownCityName: String? = source.readString()
            val hometownProvince: Int = source.readInt()
            val hometownProvinceName: String? = source.readString()
            val job: String? = source.readString()
            val jobIdentification: Int = source.readInt()
            val loveStatus: Int = source.readInt()
            val nickname: String? = source.readString()
            val personId: String? = source.readString()
            val percent: Int = source.readInt()
            val presentCity: Int = source.readInt()
            val presentCityName: String? = source.readString()
            val presentProvince: Int = source.readInt()
            val presentProvinceName: String? = source.readString()
            val school: String? = source.readString()
            val summary: String? = source.readString()
            val medias: ArrayList<MediaItem>?
            if (source.readInt() != 0) {
                // This count also sets the ArrayList's initial capacity before the items are read.
                val size = source.readInt()
                medias = ArrayList<MediaItem>(size)
                (1..size).forEach { medias.add(MediaItem.CREATOR.createFromParcel(source)) }
            } else {
                medias = null
            }

            // Reads plain ints one by one after the flag and count, mirroring how they were
            // written.
            val activityTypes: ArrayList<Int>?
            if (source.readInt() != 0) {
                val size = source.readInt()
                activityTypes = ArrayList<Int>(size)
                (1..size).forEach { activityTypes.add(source.readInt()) }
            } else {
                activityTypes = null
            }

            // Arguments are positional and must match the constructor's order; updateTime is not
            // passed, so it stays 0.
            return User(
                    id,
                    age,
                    avatar,
                    birthday,
                    certification,
                    company,
                    constellation,
                    credit,
                    freeTimes,
                    gender,
                    height,
                    hometownCity,
                    hometownCityName,
                    hometownProvince,
                    hometownProvinceName,
                    job,
                    jobIdentification,
                    loveStatus,
                    nickname,
                    personId,
                    percent,
                    presentCity,
                    presentCityName,
                    presentProvince,
                    presentProvinceName,
                    school,
                    summary,
                    medias,
                    activityTypes
            )
        }

        /**
         * Called by the framework to create a typed array of empty slots when reading arrays of
         * User.
         */
        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = User.UserCreator()
    }
}

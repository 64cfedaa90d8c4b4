/*
 * Holds a user's short profile as read by Gson, where the JSON key userId fills id. It adds gender
 * labels and a check against the signed-in account, and flattens the profile into a Parcel.
 * writeToParcel and SimpleUserCreator must agree on the order of the fields.
 */
package app.model2

import android.os.Parcel
import android.os.Parcelable
import app.account.AccountStore
import app.model.MediaItem
import com.blankj.utilcode.util.Utils
import com.google.gson.annotations.SerializedName

data class SimpleUser(

        @SerializedName("userId")
        val id: Long,

        val age: Int,

        val avatar: MediaItem?,

        val certification: Int,

        val constellation: Int,

        val gender: Int,

        val nickname: String?

) : Parcelable {

    /**
     * Not written to the Parcel, so a copy read back from one always has 0 here.
     */
    var updateTime: Long = 0

    /**
     * Only gender 1 counts as male; any other value, such as 0 or 2, makes heOrShe and genderStr
     * give the female labels.
     */
    val isMale: Boolean
        get() = gender == 1

    val heOrShe: String
        get() = if (isMale) "他" else "她"

    val genderStr: String
        get() = if (gender == 1) "男" else "女"

    /**
     * Calls AccountStore on every read, so the result follows whichever account is stored at that
     * moment.
     */
    val isSelf: Boolean
        get() = AccountStore.from(Utils.getApp()).selfId == id

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(id)
        parcel.writeInt(age)
        // A leading int flag of 1 or 0 tells the reader whether MediaItem data follows.
        if (avatar != null) {
            parcel.writeInt(1)
            avatar.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(certification)
        parcel.writeInt(constellation)
        parcel.writeInt(gender)
        parcel.writeString(nickname)
    }



    class SimpleUserCreator : Parcelable.Creator<SimpleUser> {

        override fun createFromParcel(parcel: Parcel): SimpleUser {
            // Kotlin evaluates the arguments left to right, so the reads follow the write order,
            // and the avatar flag is read before MediaItem reads its own fields.
            return SimpleUser(
                    parcel.readLong(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) MediaItem.CREATOR.createFromParcel(parcel) else null,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<SimpleUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SimpleUser> = SimpleUserCreator()
    }
}

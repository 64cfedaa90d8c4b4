/*
 * Carries a member's group id, optional user and two integer statuses, and implements Parcelable
 * by hand. writeToParcel writes the fields in a fixed order, with a presence flag before the
 * nested user. MemberCreator, exposed through the static CREATOR field, reads them back in that
 * same order.
 */
package app.activity.response

import android.os.Parcel
import android.os.Parcelable
import app.model2.SimpleUser

data class MemberResponse(

    val groupId: String?,

    val simpleUser: SimpleUser?,

    val chatStatus: Int,

    val showStatus: Int,
) : Parcelable {

    class MemberCreator: Parcelable.Creator<MemberResponse> {
        override fun createFromParcel(parcel: Parcel): MemberResponse {
            // Reads must match writeToParcel exactly: string, flag, optional user, chatStatus,
            // showStatus. Any change to one side's order shifts every later field.
            return MemberResponse(
                parcel.readString(),
                if (parcel.readInt() != 0) SimpleUser.CREATOR.createFromParcel(parcel) else null,
                parcel.readInt(),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<MemberResponse?> {
            return Array(size) {null}
        }

    }
    companion object {
        @JvmField
        val CREATOR = MemberCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupId)
        // Presence flag precedes the nested user
        if (simpleUser != null) {
            parcel.writeInt(1)
            simpleUser.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(chatStatus)
        parcel.writeInt(showStatus)
    }
}

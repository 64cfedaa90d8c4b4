/*
 * Carries a free invite count, a next update time and an optional list of invited users, and moves
 * them through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * InvitePageCreator, exposed as CREATOR, reads them back in that same order, so the two must
 * change together.
 */
package app.invite.model

import android.os.Parcel
import android.os.Parcelable
import com.dordenix.meetup.data.invite.InviteItemBean

data class InvitePage(
    val freeInviteTimes: Int, // 免费次数
    val nextUpdateTime: Long, // 下次更新时间
    val inviteUsers: ArrayList<InviteItemBean>?, // 用户信息
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "InvitePageBean(freeInviteTimes=$freeInviteTimes, nextUpdateTime=$nextUpdateTime, inviteUsers=$inviteUsers)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(freeInviteTimes)
        parcel.writeLong(nextUpdateTime)
        // A 1 or 0 flag comes before the list so that a null list reads back as null rather than
        // empty; a non-null list then writes its size and each item.
        inviteUsers?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { item -> item.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
    }

    class InvitePageCreator : Parcelable.Creator<InvitePage> {

        override fun createFromParcel(parcel: Parcel): InvitePage {
            val freeInviteTimes = parcel.readInt()
            val nextUpdateTime = parcel.readLong()
            val inviteUsers = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                // Sized to the written count, then filled with exactly that many items read
                // through InviteItemBean.CREATOR.
                ArrayList<InviteItemBean>(size).also {
                    repeat(size) { _ ->
                        it.add(InviteItemBean.CREATOR.createFromParcel(parcel))
                    }
                }
            } else {
                null
            }
            return InvitePage(freeInviteTimes, nextUpdateTime, inviteUsers)
        }

        override fun newArray(size: Int): Array<InvitePage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvitePage> = InvitePageCreator()
    }
}

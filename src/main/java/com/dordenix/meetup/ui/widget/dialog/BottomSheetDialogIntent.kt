/*
 * Carries an optional list of sheet items, a selected position, a display type and a result key
 * through a Parcel, written by hand in a fixed order. writeToParcel and CREATOR.createFromParcel
 * must stay in step, because each value is found only by its position in the stream. The list gets
 * a presence flag and a size, and then each item is written by its own writeToParcel and read back
 * by BottomSheetItemData.CREATOR.
 */
package com.dordenix.meetup.ui.widget.dialog

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.common.sheet.BottomSheetItemData

@Keep
data class BottomSheetDialogIntent @JvmOverloads constructor(
    val dataList: ArrayList<BottomSheetItemData>?,
    val selectPosition: Int = -1,
    val showType: Int = 1,
    val resultKey: String = BottomSheetSelectDialogFragment::class.java.name
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag of 1 or 0 lets the reader tell a null list from an empty one, which is written
        // as 1 then a size of 0.
        if (dataList != null) {
            parcel.writeInt(1)
            parcel.writeInt(dataList.size)
            dataList.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(selectPosition)
        parcel.writeInt(showType)
        parcel.writeString(resultKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheetDialogIntent> = object : Parcelable.Creator<BottomSheetDialogIntent> {

            override fun createFromParcel(parcel: Parcel): BottomSheetDialogIntent {
                // Reads mirror the write order: flag, count, items, selectPosition, showType,
                // resultKey; changing one side's order shifts every later value.
                val dataList = if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    ArrayList<BottomSheetItemData>(count).apply {
                        repeat(count) {
                            val data = BottomSheetItemData.CREATOR.createFromParcel(parcel)
                            add(data)
                        }
                    }
                } else {
                    null
                }
                return BottomSheetDialogIntent(
                    dataList = dataList,
                    selectPosition = parcel.readInt(),
                    showType = parcel.readInt(),
                    resultKey = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<BottomSheetDialogIntent?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Immutable value describing one bottom-sheet row: a title, an id, an optional icon resource or
 * URL, a default text colour and an optional selected text colour. Equality and hashing cover all
 * six fields. writeToParcel and ParcelCreator must handle the same fields in the same order, with
 * each nullable Integer preceded by a presence flag.
 */
package app.common.sheet;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetItemData implements Parcelable {

	/**
	 * Used by the platform to rebuild instances from a Parcel.
	 */
	public static final Creator<BottomSheetItemData> CREATOR = new ParcelCreator();
	public final String title;
	public final int id;
	public final Integer iconRes;
	public final String iconUrl;
	public final int defaultColor;
	/**
	 * Nullable, so a holder can fall back to another colour when a row has none.
	 */
	public final Integer selectedColor;

	public BottomSheetItemData(String title, int id, Integer iconRes, String iconUrl, int defaultColor, Integer selectedColor) {
		this.title = title;
		this.id = id;
		this.iconRes = iconRes;
		this.iconUrl = iconUrl;
		this.defaultColor = defaultColor;
		this.selectedColor = selectedColor;
	}

	// Default-argument constructor: each set bit in mask falls back to that argument's default
	public BottomSheetItemData(String title, int id, Integer iconRes, String iconUrl, int defaultColor, Integer selectedColor, int mask, DefaultConstructorMarker marker) {
		// Bits 1 and 2 (title, id) have no default and are ignored. For example, mask 52 = 4+16+32
		// keeps iconUrl, nulls iconRes and selectedColor, and sets defaultColor to black.
		this(title, id,
				(mask & 4) != 0 ? null : iconRes,
				(mask & 8) != 0 ? null : iconUrl,
				(mask & 16) != 0 ? -16777216 : defaultColor,
				(mask & 32) != 0 ? null : selectedColor);
	}

	public final int getDefaultColor() {
		return this.defaultColor;
	}

	public final Integer getIconRes() {
		return this.iconRes;
	}

	public final String getIconUrl() {
		return this.iconUrl;
	}

	public final Integer getSelectedColor() {
		return this.selectedColor;
	}

	public final String getTitle() {
		return this.title;
	}

	public final int getId() {
		return this.id;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof BottomSheetItemData) {
				BottomSheetItemData that = (BottomSheetItemData) other;
				// Nullable fields go through Intrinsics.areEqual, which treats two nulls as equal.
				if (Intrinsics.areEqual(this.title, that.title) && this.id == that.id && Intrinsics.areEqual(this.iconRes, that.iconRes) && Intrinsics.areEqual(this.iconUrl, that.iconUrl) && this.defaultColor == that.defaultColor && Intrinsics.areEqual(this.selectedColor, that.selectedColor)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public int hashCode() {
		String titleValue = this.title;
		int selectedColorHash = 0;
		int hash;
		if (titleValue != null) {
			hash = titleValue.hashCode();
		} else {
			hash = 0;
		}

		// Uses the 31-multiplier scheme with 0 for each null field, so equal objects give equal
		// hashes. For example, a null title with id 3 gives (0*31+3)*31 = 93 before iconRes is
		// added.
		hash = (hash * 31 + this.id) * 31;
		Integer number = this.iconRes;
		int result;
		if (number != null) {
			result = number.hashCode();
		} else {
			result = 0;
		}

		result = (hash + result) * 31;
		String url = this.iconUrl;
		if (url != null) {
			hash = url.hashCode();
		} else {
			hash = 0;
		}

		hash = ((result + hash) * 31 + this.defaultColor) * 31;
		number = this.selectedColor;
		if (number != null) {
			selectedColorHash = number.hashCode();
		}

		return hash + selectedColorHash;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("BottomSheetItemData(title=");
		sb.append(this.title);
		sb.append(", id=");
		sb.append(this.id);
		sb.append(", iconRes=");
		sb.append(this.iconRes);
		sb.append(", iconUrl=");
		sb.append(this.iconUrl);
		sb.append(", defaultColor=");
		sb.append(this.defaultColor);
		sb.append(", selectedColor=");
		sb.append(this.selectedColor);
		sb.append(")");
		return sb.toString();
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		Intrinsics.checkNotNullParameter(parcel, "parcel");
		parcel.writeString(this.title);
		parcel.writeInt(this.id);
		Integer value = this.iconRes;
		if (value != null) {
			// A 1/0 flag precedes each nullable Integer so the reader knows whether a value
			// follows; a null writes only the 0.
			parcel.writeInt(1);
			parcel.writeInt(value);
		} else {
			parcel.writeInt(0);
		}

		parcel.writeString(this.iconUrl);
		parcel.writeInt(this.defaultColor);
		value = this.selectedColor;
		if (value != null) {
			parcel.writeInt(1);
			parcel.writeInt(value);
		} else {
			parcel.writeInt(0);
		}

	}

	public static final class ParcelCreator implements Creator<BottomSheetItemData> {
		@Override
		public final BottomSheetItemData createFromParcel(Parcel in) {
			Intrinsics.checkNotNullParameter(in, "in");
			// Arguments are evaluated left to right, so each presence flag is read before its
			// value, matching the order in writeToParcel.
			BottomSheetItemData itemData = new BottomSheetItemData(
					in.readString(),
					in.readInt(),
					in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null,
					in.readString(),
					in.readInt(),
					in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null);
			return itemData;
		}

		@Override
		public final BottomSheetItemData[] newArray(int size) {
			return new BottomSheetItemData[size];
		}
	}
}

/*
 * Immutable description of one settings-list row: a title, an icon resource, a ShowType for its
 * place within a group, an optional SettingDataType and an optional text colour. Equality and
 * hashing cover all five fields. SettingItemViewHolder reads the title, icon and colour in bind.
 */
package app.notification.settings;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingItemData {

	public final String       title;
	public final int          icon;
	public final ShowType     viewType;
	public final SettingDataType      dataType;
	/**
	 * Nullable; SettingItemViewHolder falls back to black when it is null.
	 */
	public final Integer      textColor;

	public SettingItemData(String title, int icon, ShowType viewType, SettingDataType dataType, Integer textColor) {
		// title and viewType are required, while dataType and textColor may be null.
		Intrinsics.checkNotNullParameter(title, "title");
		Intrinsics.checkNotNullParameter(viewType, "viewType");
		this.title     = title;
		this.icon      = icon;
		this.viewType  = viewType;
		this.dataType  = dataType;
		this.textColor = textColor;
	}

	// Default-argument constructor: bit 8 leaves dataType null, bit 16 uses black text
	public SettingItemData(String title, int icon, ShowType viewType, SettingDataType dataType, Integer textColor, int mask, DefaultConstructorMarker marker) {
		// Bits for title, icon and viewType are ignored, so those arguments are always used as
		// passed. For example, mask 24 = 8+16 overrides both dataType and textColor.
		this(title, icon, viewType, (mask & 8) != 0 ? null : dataType, (mask & 16) != 0 ? Integer.valueOf(-16777216) : textColor);
	}

	public final int getIcon() {
		return this.icon;
	}

	public final Integer getTextColor() {
		return this.textColor;
	}

	public final String getTitle() {
		return this.title;
	}

	public final ShowType getViewType() {
		return this.viewType;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof SettingItemData) {
				SettingItemData that = (SettingItemData)other;
				if (Intrinsics.areEqual(this.title, that.title) && this.icon == that.icon && Intrinsics.areEqual(this.viewType, that.viewType) && Intrinsics.areEqual(this.dataType, that.dataType) && Intrinsics.areEqual(this.textColor, that.textColor)) {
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
		int textColorHash = 0;
		int hash;
		if (titleValue != null) {
			hash = titleValue.hashCode();
		} else {
			hash = 0;
		}

		// Follows the 31-multiplier pattern field by field in declaration order, with 0 for a null
		// field, so it stays consistent with equals.
		hash = (hash * 31 + this.icon) * 31;
		ShowType type = this.viewType;
		int result;
		if (type != null) {
			result = type.hashCode();
		} else {
			result = 0;
		}

		result += hash;
		SettingDataType data = this.dataType;
		if (data != null) {
			hash = data.hashCode();
		} else {
			hash = 0;
		}

		result = (result * 31 + hash) * 31;
		Integer color = this.textColor;
		if (color != null) {
			textColorHash = color.hashCode();
		}

		return result + textColorHash;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SettingItemData(title=");
		sb.append(this.title);
		sb.append(", icon=");
		sb.append(this.icon);
		sb.append(", viewType=");
		sb.append(this.viewType);
		sb.append(", settingDataType=");
		sb.append(this.dataType);
		sb.append(", textColor=");
		sb.append(this.textColor);
		sb.append(")");
		return sb.toString();
	}
}

/*
 * Immutable pair of an icon resource int and non-null content text, with value equality and
 * hashing over both fields.
 */
package app.notification.settings;

import kotlin.jvm.internal.Intrinsics;

public final class SettingData {

	public final int    icon;
	public final String content;

	public SettingData(int icon, String content) {
		// Rejects null content, so content is never null after construction.
		Intrinsics.checkNotNullParameter(content, "content");
		this.icon    = icon;
		this.content = content;
	}

	public final int getIcon() {
		return this.icon;
	}

	public final String getContent() {
		return this.content;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof SettingData) {
				SettingData that = (SettingData)other;
				if (this.icon == that.icon && Intrinsics.areEqual(this.content, that.content)) {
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
		int iconValue = this.icon;
		String text = this.content;
		int contentHash;
		if (text != null) {
			contentHash = text.hashCode();
		} else {
			contentHash = 0;
		}

		// Combines the fields as icon*31 plus the content hash, consistent with equals.
		return iconValue * 31 + contentHash;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SettingData(icon=");
		sb.append(this.icon);
		sb.append(", content=");
		sb.append(this.content);
		sb.append(")");
		return sb.toString();
	}
}

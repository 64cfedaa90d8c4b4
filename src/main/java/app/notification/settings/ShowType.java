/*
 * Positions of a settings row within its group. SettingItemViewHolder.Factory compares view types
 * against these ordinals (TOP 0, BOTTOM 1, CENTER 2, SINGLE 3), so reordering the constants
 * changes each row's decoration.
 */
package app.notification.settings;

public enum ShowType {
	TOP,
	BOTTOM,
	CENTER,
	SINGLE,
	;

	ShowType() {
	}
}

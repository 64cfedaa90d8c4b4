/*
 * Enumerates four kinds of settings entry that a SettingItemData can carry as its dataType.
 */
package app.notification.settings;

public enum SettingDataType {
	PUSH,
	FEED_BACK,
	ABOUT,
	QUIT,
	;

	SettingDataType() {
	}
}

/*
 * Row model for the notification settings list, with Companion helpers that build the rows and
 * look up option labels. buildItems reads the system notification permission through createDefault
 * and adds the server-side recall row only while notifications are enabled. labelsFor, labelList
 * and labelAt turn a row type into its display labels, which only type 2 has.
 */
package app.notification.settings;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SettingNotifyItemData {

	public static final Companion companion = new Companion(null);
	// Option labels by key: 0 = "on", 2 = "off"
	public static final Map<Integer, String> optionLabels = MapsKt.mapOf(TuplesKt.to(0, "开启"), TuplesKt.to(2, "关闭"));
	public final int       type;
	public final String    title;
	public final ShowType  showType;
	/**
	 * For the type 1 row this is 1 when notifications are enabled and 0 otherwise. For the type 2
	 * row it holds NotificationSetting.getPushRecall.
	 */
	public final int selected;

	public SettingNotifyItemData(int type, String title, ShowType showType, int selected) {
		Intrinsics.checkNotNullParameter(showType, "showType");
		this.type     = type;
		this.title    = title;
		this.showType = showType;
		this.selected = selected;
	}

	public static final Map getLabels() {
		return optionLabels;
	}

	public final int getSelected() {
		return this.selected;
	}

	public final ShowType getShowType() {
		return this.showType;
	}

	public final String getTitle() {
		return this.title;
	}

	public final int getType() {
		return this.type;
	}

	@Override
	public boolean equals(Object other) {
		if (this != other) {
			if (other instanceof SettingNotifyItemData) {
				SettingNotifyItemData that = (SettingNotifyItemData)other;
				if (this.type == that.type && Intrinsics.areEqual(this.title, that.title) && Intrinsics.areEqual(this.showType, that.showType) && this.selected == that.selected) {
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
		int hash = this.type * 31;
		String titleValue = this.title;
		int showTypeHash = 0;
		int titleHash;
		if (titleValue != null) {
			titleHash = titleValue.hashCode();
		} else {
			titleHash = 0;
		}

		hash = (hash + titleHash) * 31;
		ShowType show = this.showType;
		if (show != null) {
			showTypeHash = show.hashCode();
		}

		return (hash + showTypeHash) * 31 + this.selected;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("SettingNotifyItemData(type=");
		sb.append(this.type);
		sb.append(", title=");
		sb.append(this.title);
		sb.append(", showType=");
		sb.append(this.showType);
		sb.append(", selected=");
		sb.append(this.selected);
		sb.append(")");
		return sb.toString();
	}

	public static final class Companion {
		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		// Only type 2 has option labels
		public final Map<Integer, String> labelsFor(int type) {
			if (type != 2) {
				// Every other type, including 1, gets an empty map.
				return MapsKt.emptyMap();
			}
			return getLabels();
		}

		// Clamps the index to the last label
		public final String labelAt(int type, int index) {
			List<String> labels = labelList(type);
			int position;
			// Only the upper end is clamped, and indexes are list positions, not map keys. With
			// the two type-2 labels, index 2 or 5 becomes 1 and returns the second label. For any
			// other type the list is empty, so the position becomes -1 and get throws. A negative
			// index is passed through unchanged.
			if (index >= labels.size()) {
				position = labels.size() - 1;
			} else {
				position = index;
			}
			return labels.get(position);
		}

		public final List<String> labelList(int type) {
			Map<Integer, String> labels = labelsFor(type);
			// mapOf keeps insertion order, so the labels come out as key 0 then key 2.
			ArrayList<String> list = new ArrayList<>(labels.size());

			labels.entrySet().forEach((entry)-> {
				list.add(entry.getValue());
			});

			return list;
		}

		public final SettingNotifyItemData createDefault() {
			int selected;
			// Queries the platform through the application context on every call, so the result
			// reflects the current system setting.
			if (NotificationManagerCompat.from(Utils.getApp()).areNotificationsEnabled()) {
				selected = 1;
			} else {
				selected = 0;
			}

			SettingNotifyItemData defaultData = new SettingNotifyItemData(1, "接收推送通知", ShowType.SINGLE, selected);
			return defaultData;
		}

		/**
		 * The default row first; while notifications are on, the server's setting follows as a
		 * type 2 row whose selected is the stored pushRecall key (0 or 2).
		 */
		public final ArrayList<SettingNotifyItemData> buildItems(NotificationSetting item) {
			ArrayList<SettingNotifyItemData> captorList = new ArrayList<>();
			SettingNotifyItemData defaultData = createDefault();
			captorList.add(defaultData);
			// The check reads the freshly built default row, so with notifications off the recall
			// row is left out even when a setting was passed. A null item also yields only the
			// default row.
			if (item != null && defaultData.getSelected() == 1) {
				captorList.add(new SettingNotifyItemData(2, "召回推送", ShowType.SINGLE, item.getPushRecall()));
			}
			return captorList;
		}
	}
}

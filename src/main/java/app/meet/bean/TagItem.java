/*
 * Common contract for a selectable tag: a title, an optional subtitle and an int id, plus a label
 * and a nullable numeric id that implementors can derive through the shared helpers in
 * TagItemDefaults.
 */
package app.meet.bean;

import android.os.Parcelable;

public interface TagItem extends Parcelable {
    String getSubtitle();

    String getTitle();

    int getId();

        String getLabel();

        Integer getNumericId();

        public static final class TagItemDefaults {
            // Ids that are not positive count as no id
            public static Integer defaultNumericId(TagItem item) {
                // For example, id 0 gives null and id 7001 gives 7001.
                int id = item.getId();
                boolean notPositive = false;
                if (id <= 0) {
                    notPositive = true;
                }
                Integer valueOf = Integer.valueOf(id);
                if (notPositive) {
                    return null;
                }
                return valueOf;
            }

            public static String defaultTitle(TagItem item) {
                return item.getTitle();
            }

            public static String defaultLabel(TagItem item) {
                // Falls back to the title only when there is no subtitle.
                String subtitle = item.getSubtitle();
                return subtitle == null ? item.getTitle() : subtitle;
            }
        }
}

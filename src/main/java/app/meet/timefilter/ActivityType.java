/*
 * Defines the date activity kinds as enum constants that show their text through TagItem, travel
 * through an Android Parcel as their constant name alone, and are found again from an integer code
 * by the shared finder. Constants are built through three chained constructors: each shorter one
 * passes null for its trailing arguments and delegates, ending in the twelve-argument one.
 * Argument position alone decides which field a string lands in.
 */
package app.meet.timefilter;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.meet.bean.TagItem;

/**
 * 约会活动类型：咖啡/饭局/电影/运动/其他
 */
public enum ActivityType implements TagItem {
    /**
     * The position rule in practice: category is "咖啡", icon and placeholder are null, and the last
     * string, "coffee", becomes locationHint.
     */
    COFFEE(1001, "咖啡", "咖啡时间", 2131165410, "咖啡", null, null, null, "咖啡馆", "什么都不说，可能不会有人报名的\n比如：这家店的燕麦拿铁特别好喝，靠窗的座位风景不错，最多填写100字", "这家咖啡馆", "coffee"),

    DINNER(1002, "饭局", "饭局时间", 2131165411, "美食", null, null, null, "餐厅", "什么都不说，可能不会有人报名的\n比如：这家店特别赞，里头有我最喜欢的美食，最多填写100字", "这家餐厅", "food"),

    MOVIE(1003, "电影", "电影时间", 2131165466, "电影院", null, null, null, "电影院", "什么都不说，可能不会有人报名的\n比如：这部电影特别好看，有我特别喜欢的演员，最多填写100字", "这部电影", "movie"),

    SPORT(1004, "运动", "运动时间", 2131165500, "运动场馆", null, null, null, "运动场馆", "什么都不说，可能不会有人报名的\n比如：这里的运动氛围特别赞，适合一起跑步，最多填写100字", "这个运动", "sport"),

    OTHER(1005, "其他", "其他活动", 2131165474, "景点", null, null, null, "活动地点", "什么都不说，可能不会有人报名的\n最多填写100字", "这个活动", "others"),

    /**
     * ERROR uses the four-argument constructor, so label and timeLabel are "" and category, icon,
     * placeholder and locationHint are all null.
     */
    ERROR(-1, "", "", 0),

    /**
     * ALL uses the eleven-argument constructor, so its locationHint is null. Its eighth argument,
     * "活动类型", makes it the only constant with a non-null placeholder, which is what getSubtitle
     * returns.
     */
    ALL(0, "全部类型", "", 0, null, null, null, "活动类型", null, null, null);
    public final int id;
    public final String label;
    public final String timeLabel;
    public final int iconRes;
    public final String category;
    public final String icon;

    public final String locationHint;

    public final String placeholder;


    /**
     * Both shorter constructors end here, so a constant must list its strings in this parameter
     * order.
     */
    ActivityType(int id, String label, String timeLabel,int iconRes,
                 String category,
                 String icon,
                 String locationTag, String placeholder, String placeholderAlt, String titleTag, String keyword,String locationHint) {
        this.id = id;
        this.label = label;
        this.timeLabel = timeLabel;
        this.iconRes = iconRes;
        this.category = category;
        this.icon = icon;
        this.placeholder = placeholder;
        this.locationHint =locationHint;
    }

    ActivityType(int id, String label, String timeLabel,int iconRes,
                 String category,
                 String icon,
                 String locationTag, String placeholder, String placeholderAlt, String titleTag, String keyword) {
        // Passes null for locationHint, so only constants given all twelve arguments carry a
        // location hint.
        this(id, label, timeLabel, iconRes, category, icon, locationTag, placeholder, placeholderAlt, titleTag, keyword,null);
    }

    ActivityType(int id, String label, String timeLabel, int iconRes) {
        // Passes null for every string after iconRes.
        this(id, label, timeLabel, iconRes, null, null, null, null, null, null, null);
    }


    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public String getSubtitle() {
        return placeholder;
    }
    @Override
    public int getId() {
        return id;
    }

    @Override
    public Integer getNumericId() {
        return TagItem.TagItemDefaults.defaultNumericId(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        // Writes only the constant name; createFromParcel reads back exactly that one string, so
        // the two must stay in step.
        parcel.writeString(name());
    }

    public static final Creator<ActivityType> CREATOR = new ActivityTypeCreator();

    public static final class ActivityTypeCreator implements Parcelable.Creator<ActivityType> {
        @NonNull
        @Override
        public ActivityType createFromParcel(@NonNull Parcel in) {
            // Enum.valueOf throws IllegalArgumentException for a name matching no constant and
            // NullPointerException for null, so a bad parcel fails here instead of giving a
            // default.
            return Enum.valueOf(ActivityType.class, in.readString());
        }

        @NonNull
        @Override
        public ActivityType[] newArray(int size) {
            return new ActivityType[size];
        }
    }

    // 全局访问入口
    public static final ActivityTypeFinder finder = new ActivityTypeFinder();

    // 内部类：查找器
    public static final class ActivityTypeFinder {
        // 未匹配到咖啡/饭局/电影/运动时一律归为其他
        public ActivityType findByCode(int code) {
            // Only the four concrete kinds are tried. Any other code, including 1005, 0 and -1,
            // falls through to OTHER. So findByCode(1003) gives MOVIE, findByCode(0) gives OTHER
            // rather than ALL, and the result is never null.
            for (ActivityType type : new ActivityType[]{COFFEE, DINNER, MOVIE, SPORT}) {
                if (type.getCode() == code) {
                    return type;
                }
            }
            return OTHER;
        }
    }

    /**
     * Returns the same id as getId; the finder matches codes through this getter.
     */
    public int getCode() {
        return id;
    }

    public String getCategory() {
        return category;
    }
    public int getIconRes() {
        return iconRes;
    }

    public String getIcon() {
        return icon;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    /**
     * Returns the same label as getTitle.
     */
    public String getLabel3() {
        return label;
    }

    public String getLocationHint() {
        return locationHint;
    }


    @Override
    public String getLabel() {
        return TagItem.TagItemDefaults.defaultLabel(this);
    }
}

/*
 * Lists appointment states for four roles, each with a numeric code and a display label. Codes
 * group by role: 11xx publisher, 12xx member, 21xx inviter and 22xx acceptor. Constants cross
 * Parcel boundaries by name. The static finder turns an integer code back into a constant, or
 * tests it against the settled states without needing a constant.
 */
package app.meet.timefilter;

import androidx.annotation.NonNull;

import android.os.Parcel;

import org.jetbrains.annotations.NotNull;

import app.meet.bean.TagItem;

// 组局状态
public enum AppointmentStatus implements TagItem {


    PUBLISHER_INIT(1101, "暂时无人申请组局"),
    /**
     * Labels containing %s, here and in MEMBER_ING and INVITER_ING, are format templates. getTitle
     * and toString return them unfilled, so the caller must supply the count or name.
     */
    PUBLISHER_ING(1102, "已有%s人申请组局"),
    PUBLISHER_SUCCESS(1103, "已成局，记得按时赴约"),
    PUBLISHER_COMPLETE(1104, "完成碰面"),
    PUBLISHER_FAIL_TIMEOUT(1105, "超时未确认"),
    PUBLISHER_FAIL_CANCEL(1106, "活动已取消"),
    PUBLISHER_FAIL_EXPIRED(1107, "暂时无人申请，活动已过期"),
    PUBLISHER_WAIT_COMPLETE(1108, "待完成碰面"),
    PUBLISHER_FAIL_REJECTED(1109, "已和他人成局"),


    MEMBER_INIT(1201, "和他碰面"),
    MEMBER_ING(1202, "等待%s确认"),
    MEMBER_SUCCESS(1203, "已成局，记得按时赴约"),
    MEMBER_COMPLETE(1204, "完成碰面"),
    MEMBER_FAIL_TIMEOUT(1205, "对方超时未确认"),
    MEMBER_FAIL_CANCEL(1206, "活动已取消"),
    MEMBER_FAIL_REJECTED(1207, "对方已有约"),
    MEMBER_WAIT_COMPLETE(1208, "待完成碰面"),

    INVITER_ING(2101, "等待%s确认"),
    INVITER_SUCCESS(2102, "已成局，记得按时赴约"),
    INVITER_COMPLETE(2103, "完成碰面"),
    INVITER_FAIL_TIMEOUT(2104, "对方超时未确认"),
    INVITER_FAIL_CANCEL(2105, "活动已取消"),
    INVITER_WAIT_COMPLETE(2106, "待完成碰面"),

    ACCEPTOR_ING(2201, "等你确认是否与对方组局"),
    ACCEPTOR_SUCCESS(2202, "已成局，等待赴约"),
    ACCEPTOR_COMPLETE(2203, "完成碰面"),
    ACCEPTOR_FAIL_TIMEOUT(2204, "超时未确认"),
    ACCEPTOR_FAIL_CANCEL(2205, "活动已取消"),
    ACCEPTOR_WAIT_COMPLETE(2206, "待完成碰面"),

    ;
    /**
     * Every code is distinct, so findByCode can return the first match it meets.
     */
    public final int id;
    public final String label;

    AppointmentStatus(int id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public String getTitle() {
        return label;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public Integer getNumericId() {
        return TagItem.TagItemDefaults.defaultNumericId(this);
    }

    @NonNull
    @Override
    public String toString() {
        // Joins code and raw label, so PUBLISHER_ING prints as "1102_已有%s人申请组局". Because this
        // replaces Enum.toString, code that needs the constant name must call name().
        return id + "_" + label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        // Writes only name(); createFromParcel must read exactly one string back.
        parcel.writeString(name());
    }

    public static final Creator<AppointmentStatus> CREATOR = new AppointmentStatusCreator();

    public static final class AppointmentStatusCreator implements Creator<AppointmentStatus> {
        @NonNull
        @Override
        public AppointmentStatus createFromParcel(@NonNull Parcel in) {
            // Enum.valueOf throws on a null or unknown name rather than returning a fallback.
            return Enum.valueOf(AppointmentStatus.class, in.readString());
        }

        @NonNull
        @Override
        public AppointmentStatus[] newArray(int size) {
            return new AppointmentStatus[size];
        }
    }

    // 全局访问入口
    public static final AppointmentStatusFinder finder = new AppointmentStatusFinder();

    // 内部类：查找器
    public static final class AppointmentStatusFinder {
        public AppointmentStatus findByCode(int code) {
            // values() returns a fresh array on each call, and the scan walks it in declaration
            // order.
            for (AppointmentStatus type : AppointmentStatus.values()) {
                if (type.getCode() == code) {
                    return type;
                }
            }
            // There is no fallback here, unlike ActivityType's finder. An unknown code such as
            // 1100 returns null, so callers must check before dereferencing.
            return null;
        }


        /**
         * 判断是否为已成局或待完成碰面的状态（用特定状态 code）
         */
        public boolean isSettled(int code) {
            // Takes a raw int, so a code with no matching constant returns false instead of
            // failing. No role's COMPLETE code is in the list.
            return code == PUBLISHER_SUCCESS.getCode() ||           // 1103
                    code == PUBLISHER_WAIT_COMPLETE.getCode() ||     // 1108
                    code == MEMBER_SUCCESS.getCode() ||              // 1203
                    code == MEMBER_WAIT_COMPLETE.getCode() ||        // 1208
                    code == INVITER_SUCCESS.getCode() ||             // 2102
                    code == INVITER_WAIT_COMPLETE.getCode() ||       // 2106
                    code == ACCEPTOR_SUCCESS.getCode() ||            // 2202
                    code == ACCEPTOR_WAIT_COMPLETE.getCode();        // 2206
        }
    }

    /**
     * Same value as getId; isSettled compares raw codes against it.
     */
    public int getCode() {
        return id;
    }

    @Override
    public String getLabel() {
        return TagItem.TagItemDefaults.defaultLabel(this);
    }

    @Override
    public String getSubtitle() {
        return TagItem.TagItemDefaults.defaultTitle(this);
    }
}

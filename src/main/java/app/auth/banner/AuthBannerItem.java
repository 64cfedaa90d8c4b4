/*
 * Describes one auth banner slide (an image resource id plus a title and subtitle) as an immutable
 * value with field-based equality, and builds the ordered list of slides the banner shows. The
 * nested factory creates four fixed slides and, when given a type index from 1 to 3, moves that
 * slide to the front so the banner opens on it.
 */
package app.auth.banner;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AuthBannerItem {

    /**
     * Shared factory instance; createItems keeps no state, so one instance serves every caller.
     */
    public static final Factory factory = new Factory(null);
    public final int imageResource;

    public final String title;

    public final String subTitle;

    /**
     * Both strings are null-checked here, so title and subTitle are never null once an item
     * exists.
     */
    public AuthBannerItem(int imageResource, String title, String subTitle) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subTitle, "subTitle");
        this.imageResource = imageResource;
        this.title = title;
        this.subTitle = subTitle;
    }

    public final int getImageResource() {
        return this.imageResource;
    }

    public final String getSubTitle() {
        return this.subTitle;
    }

    public final String getTitle() {
        return this.title;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Two items are equal only when image id, title and subtitle all match; the identity
            // check above already returns true for the same instance.
            if (!(other instanceof AuthBannerItem) || this.imageResource != ((AuthBannerItem) other).imageResource || !Intrinsics.areEqual(this.title, ((AuthBannerItem) other).title) || !Intrinsics.areEqual(this.subTitle, ((AuthBannerItem) other).subTitle)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines fields in order with the usual 31 multiplier, (imageResource*31 +
        // hash(title))*31 + hash(subTitle), so equal items always hash alike.
        int result = this.imageResource * 31;
        String str = this.title;
        int i2 = 0;
        int hashCode = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.subTitle;
        if (str2 != null) {
            i2 = str2.hashCode();
        }
        return hashCode + i2;
    }

    @Override
    public String toString() {
        return "AuthBannerItemData(imageResource=" + this.imageResource + ", title=" + this.title + ", subTitle=" + this.subTitle + ")";
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Factory() {
        }

        /**
         * Returns a new four-element list on every call; only the order depends on authType.
         */
        public final ArrayList<AuthBannerItem> createItems(int authType) {
            ArrayList list = new ArrayList();
            AuthBannerItem authBannerItem1 = new AuthBannerItem(2131165399, "完成认证 发起活动", "认证用户可以约人一起吃饭、看电影");
            list.add(authBannerItem1);
            AuthBannerItem authBannerItem2 = new AuthBannerItem(2131165400, "完成认证 发起邀约", "认证用户可直接邀请喜欢的人约会");
            list.add(authBannerItem2);
            AuthBannerItem authBannerItem3 = new AuthBannerItem(2131165401, "完成认证 直接申请碰面", "看到感兴趣的活动，可直接申请和ta碰面");
            list.add(authBannerItem3);
            AuthBannerItem authBannerItem4 = new AuthBannerItem(2131165402, "完成认证 确认你的身份", "真人认证是为了确保参加碰面的是你本人");
            list.add(authBannerItem4);
            // Move the banner for the given auth type to the front
            if (authType < list.size() && authType > 0) {
                Object obj = list.remove(authType);
                Intrinsics.checkNotNullExpressionValue(obj, "list.removeAt(authType)");
                list.add(0, (AuthBannerItem) obj);
            }
            return list;
        }
    }
}

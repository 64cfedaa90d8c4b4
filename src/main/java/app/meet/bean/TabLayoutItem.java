/*
 * Immutable value describing one tab: a type key, the visible text and an image resource id.
 * Equality and hashing cover all three fields, so two items built from the same values are
 * interchangeable in sets and maps.
 */
package app.meet.bean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TabLayoutItem {
    public final String tabType;
    public final String tabText;

    public final int imageResource;

    public final int getImageResource() {
        return this.imageResource;
    }

    public final String getTabText() {
        return this.tabText;
    }

    public final String getTabType() {
        return this.tabType;
    }

    /**
     * Both strings are checked and a null throws at once; imageResource is stored as given, 0
     * included.
     */
    public TabLayoutItem(@NotNull String tabType, @NotNull String tabText, int imageResource) {
        Intrinsics.checkNotNullParameter(tabType, "tabType");
        Intrinsics.checkNotNullParameter(tabText, "tabText");
        this.tabType = tabType;
        this.tabText = tabText;
        this.imageResource = imageResource;
    }

    // Default-argument constructor: bit 4 of the mask uses no image resource
    public TabLayoutItem(String tabType, String tabText, int imageResource, int mask, DefaultConstructorMarker marker) {
        this(tabType, tabText, (mask & 4) != 0 ? 0 : imageResource);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof TabLayoutItem)) return false;

        TabLayoutItem data = (TabLayoutItem) o;

        if (!Intrinsics.areEqual(this.tabType, data.tabType)) return false;
        if (!Intrinsics.areEqual(this.tabText, data.tabText)) return false;
        return this.imageResource == data.imageResource;
    }

    @Override
    public int hashCode() {
        String str = this.tabType;
        // Null strings hash as 0; for example tabType "a", tabText null and imageResource 5 give
        // (97 * 31 + 0) * 31 + 5 = 93222.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String text = this.tabText;
        return ((hashCode + (text != null ? text.hashCode() : 0)) * 31) + this.imageResource;
    }

    @NotNull
    public String toString() {
        // The printed name differs from the class name, so log searches must use this prefix.
        return "TabLayoutItemData(tabType=" + this.tabType + ", tabText=" + this.tabText + ", imageResource=" + this.imageResource + ")";
    }
}

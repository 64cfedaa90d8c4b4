/*
 * Holds the result of a meet filter: the list of wrapped meet entries together with the tag lists
 * that go with them, both fixed at construction.
 */
package app.meet.bean;

import java.util.ArrayList;

import app.meet.filter.MeetWrapperData;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FilterData {
    public final ArrayList<MeetWrapperData> dataList;
    public final TagTypeList tags;

    public final ArrayList<MeetWrapperData> getDataList() {
        return this.dataList;
    }

    public final TagTypeList getTags() {
        return this.tags;
    }

    /**
     * The list is null-checked and throws if absent, while tags may be null.
     */
    public FilterData(@NotNull ArrayList<MeetWrapperData> dataList, TagTypeList tags) {
        Intrinsics.checkNotNullParameter(dataList, "dataList");
        this.dataList = dataList;
        this.tags = tags;
    }
}

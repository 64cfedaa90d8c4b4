/*
 * Event bus message naming a tab and whether it is selected; the constructor throws if the tab
 * name is null, so every instance has a name.
 */
package app.meet.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelection implements LiveEvent, Serializable {
    public final String tabName;
    public final boolean selected;

    public final String getTabName() {
        return this.tabName;
    }

    public final boolean getSelected() {
        return this.selected;
    }

    public TabSelection(String tabName, boolean selected) {
        Intrinsics.checkNotNullParameter(tabName, "tabName");
        this.tabName = tabName;
        this.selected = selected;
    }
}

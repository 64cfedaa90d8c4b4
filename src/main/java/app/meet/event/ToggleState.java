/*
 * Event bus message carrying one enabled flag, read through getEnabled; it can be built directly
 * or through the mask constructor that leaves the tab argument out.
 */
package app.meet.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToggleState implements LiveEvent, Serializable {
    public final boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }
    public ToggleState(boolean enabled, Long waitingTime, String tab) {
        this.enabled = enabled;
    }

    // Default-argument constructor: bit 4 of the mask leaves tab null
    public ToggleState(boolean enabled, Long waitingTime, String tab, int mask, DefaultConstructorMarker marker) {
        this(enabled, waitingTime, (mask & 4) != 0 ? null : tab);
    }
}

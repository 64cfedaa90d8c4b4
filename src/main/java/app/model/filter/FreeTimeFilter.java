/*
 * Immutable holder for a list of FreeTime entries used as a filter; the list is stored as given.
 */
package app.model.filter;

import app.model2.FreeTime;

import java.util.List;

public final class FreeTimeFilter {
    private final List<FreeTime> freeTimes;

    public final List<FreeTime> getFreeTimes() {
        return this.freeTimes;
    }

    public FreeTimeFilter(List<FreeTime> freeTimes) {
        this.freeTimes = freeTimes;
    }
}

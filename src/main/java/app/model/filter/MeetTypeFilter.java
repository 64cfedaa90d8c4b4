/*
 * Immutable holder for a list of integer meet type values; the list is stored as given.
 */
package app.model.filter;

import java.util.List;

public final class MeetTypeFilter {
    private final List<Integer> meetTypes;

    public final List<Integer> getMeetTypes() {
        return this.meetTypes;
    }

    public MeetTypeFilter(List<Integer> meetTypes) {
        this.meetTypes = meetTypes;
    }
}

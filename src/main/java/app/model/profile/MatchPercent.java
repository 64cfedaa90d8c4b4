/*
 * Immutable wrapper around an Integer percent that may be null, so unboxing it without a null
 * check can throw NullPointerException.
 */
package app.model.profile;

public final class MatchPercent {
    private final Integer percent;

    public final Integer getPercent() {
        return this.percent;
    }

    public MatchPercent(Integer percent) {
        this.percent = percent;
    }
}

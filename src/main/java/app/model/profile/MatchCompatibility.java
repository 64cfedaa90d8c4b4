/*
 * Immutable value holding a percent plus constellation and age ints. The constructor takes them as
 * percent, constellation, age, which is a different order from the fields.
 */
package app.model.profile;

public final class MatchCompatibility {
    private final int age;
    private final int constellation;
    private final int percent;

    public final int getAge() {
        return this.age;
    }

    public final int getConstellation() {
        return this.constellation;
    }

    public final int getPercent() {
        return this.percent;
    }

    public MatchCompatibility(int percent, int constellation, int age) {
        this.percent = percent;
        this.constellation = constellation;
        this.age = age;
    }
}

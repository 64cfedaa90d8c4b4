/*
 * Immutable value pairing a match percent with a hometown and a present location. Each location is
 * given as an int province code and an int city code, and each code has a display name. The
 * getters return the fields unchanged. Nothing here links a code to its name, so callers must pass
 * names that match their codes.
 */
package app.model.profile;

public final class MatchLocation {
    private final int hometownCity;
    private final String hometownCityName;
    private final int hometownProvince;
    private final String hometownProvinceName;
    private final int percent;
    private final int presentCity;
    private final String presentCityName;
    private final int presentProvince;
    private final String presentProvinceName;

    public final int getHometownCity() {
        return this.hometownCity;
    }

    public final String getHometownCityName() {
        return this.hometownCityName;
    }

    public final int getHometownProvince() {
        return this.hometownProvince;
    }

    public final String getHometownProvinceName() {
        return this.hometownProvinceName;
    }

    public final int getPercent() {
        return this.percent;
    }

    public final int getPresentCity() {
        return this.presentCity;
    }

    public final String getPresentCityName() {
        return this.presentCityName;
    }

    public final int getPresentProvince() {
        return this.presentProvince;
    }

    public final String getPresentProvinceName() {
        return this.presentProvinceName;
    }

    /**
     * Arguments come as percent, then hometown city before hometown province, then present city
     * before present province. Swapping a city int with a province int still compiles and gives no
     * error.
     */
    public MatchLocation(int percent, int hometownCity, String hometownCityName, int hometownProvince, String hometownProvinceName, int presentCity, String presentCityName, int presentProvince, String presentProvinceName) {
        this.percent = percent;
        this.hometownCity = hometownCity;
        this.hometownCityName = hometownCityName;
        this.hometownProvince = hometownProvince;
        this.hometownProvinceName = hometownProvinceName;
        this.presentCity = presentCity;
        this.presentCityName = presentCityName;
        this.presentProvince = presentProvince;
        this.presentProvinceName = presentProvinceName;
    }
}

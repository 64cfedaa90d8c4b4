package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK (package com.amap.api.services), which is not served here.
 *
 * One place found by a PoiSearch: title (name), snippet (street address), the administrative
 * names, and the distance in metres from the search bound's centre (-1 without a bound).
 */
public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private final String provinceName;
    private final String cityName;
    private final String adName;
    private final int distance;

    /** Built by the search stand-in from its data file. */
    public PoiItem(LatLonPoint latLonPoint, String title, String snippet, String provinceName,
            String cityName, String adName, int distance) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.adName = adName;
        this.distance = distance;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /** The district (administrative area) name. */
    public String getAdName() {
        return adName;
    }

    public int getDistance() {
        return distance;
    }

    @Override
    public String toString() {
        return title + " (" + snippet + ")";
    }
}

package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap search SDK (package com.amap.api.services), which is not served here.
 *
 * Drive routes without a road network: the route runs from the start through the query's
 * pass-by points to the destination; its distance is the sum of the great-circle legs and its
 * duration that distance at an assumed city driving speed of {@link #CITY_SPEED_KMH} km/h.
 */
public class RouteSearch {
    /** Assumed average speed of a car in town, km/h. */
    static final double CITY_SPEED_KMH = 30.0;
    private static final double EARTH_RADIUS_METRES = 6371008.8;

    private final Context context;

    public RouteSearch(Context context) {
        this.context = context;
    }

    /** Computes the route on the calling thread. */
    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        if (query == null || query.fromAndTo == null || query.fromAndTo.from == null
                || query.fromAndTo.to == null) {
            throw new AMapException("invalid parameter: a drive route needs a start and a destination");
        }
        LatLonPoint previous = query.fromAndTo.from;
        double metres = 0;
        if (query.passedByPoints != null) {
            for (LatLonPoint point : query.passedByPoints) {
                if (point != null) {
                    metres += distanceMetres(previous, point);
                    previous = point;
                }
            }
        }
        metres += distanceMetres(previous, query.fromAndTo.to);
        long seconds = Math.round(metres / (CITY_SPEED_KMH * 1000.0 / 3600.0));
        DrivePath path = new DrivePath((float) metres, seconds);
        return new DriveRouteResult(Collections.singletonList(path));
    }

    static double distanceMetres(LatLonPoint a, LatLonPoint b) {
        double p1 = Math.toRadians(a.getLatitude());
        double p2 = Math.toRadians(b.getLatitude());
        double dp = p2 - p1;
        double dl = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dp / 2) * Math.sin(dp / 2)
                + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Start and destination of a route. */
    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    /**
     * A drive route request: start and destination, a driving mode (kept, it does not change the
     * estimate), points to pass by (may be null), areas and a road to avoid (kept, not used: there
     * is no road network here).
     */
    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final List<LatLonPoint> passedByPoints;
        final List<List<LatLonPoint>> avoidpolygons;
        final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                List<List<LatLonPoint>> avoidpolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidpolygons = avoidpolygons;
            this.avoidRoad = avoidRoad;
        }
    }
}

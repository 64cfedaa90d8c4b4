package com.amap.api.services.route;

import java.util.List;

/**
 * Stand-in for the AMap search SDK (package com.amap.api.services), which is not served here.
 *
 * The result of RouteSearch.calculateDriveRoute: the candidate paths (one here).
 */
public class DriveRouteResult {
    private final List<DrivePath> paths;

    DriveRouteResult(List<DrivePath> paths) {
        this.paths = paths;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }
}

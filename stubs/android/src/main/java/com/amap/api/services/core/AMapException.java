package com.amap.api.services.core;

/**
 * Stand-in for the AMap search SDK (package com.amap.api.services), which is not served here.
 *
 * Thrown when a search cannot be run (bad query, data file unreadable).
 */
public class AMapException extends Exception {
    public AMapException(String errorMessage) {
        super(errorMessage);
    }
}

package com.huawei.hms.support.common;

import android.app.Application;

/**
 * Stand-in for the Huawei HMS push SDK (package com.huawei.hms), which is not served here.
 *
 * The app hands its Application over at start-up; this stand-in keeps it. There is no Huawei
 * push service on this machine, so nothing else happens.
 */
public enum ActivityMgr {
    INST;

    private volatile Application application;

    public void init(Application application) {
        if (application == null) {
            throw new IllegalArgumentException("application must not be null");
        }
        this.application = application;
    }
}

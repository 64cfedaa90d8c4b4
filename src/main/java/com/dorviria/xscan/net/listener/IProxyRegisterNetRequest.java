package com.dorviria.xscan.net.listener;

/** Lets the host app take over the registration request; AliveDetector only keeps it. */
public interface IProxyRegisterNetRequest {

    /** Where a host-made registration reports; AliveDetector only keeps it. */
    interface RegisterResultListener {
    }
}

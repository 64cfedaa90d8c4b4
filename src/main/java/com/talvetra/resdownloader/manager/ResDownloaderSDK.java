package com.talvetra.resdownloader.manager;

/** Settings of the SDK's downloader. */
public final class ResDownloaderSDK {

    /** Whether hosts are resolved through the SDK's own resolver (MDNS) instead of the system's. */
    public static volatile boolean sUSDNS = false;

    private ResDownloaderSDK() {
    }
}

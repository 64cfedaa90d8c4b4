/*
 * Chooses an OkHttp Dns from the global ResDownloaderSDK.sUSDNS flag: a new MDNS on each call when
 * it is set, otherwise Dns.SYSTEM.
 */
package com.talvetra.resdownloader.dns;

import com.talvetra.resdownloader.manager.ResDownloaderSDK;

import okhttp3.Dns;

public class DNSUtil {

    /**
     * 获取Dns：如果使用US_dns，则返回MDNS，否则返回SYSTEM
     */
    public static final Dns getDNS(){

        if (ResDownloaderSDK.sUSDNS){
            return new MDNS();
        }else {
            return Dns.SYSTEM;
        }
    }

}

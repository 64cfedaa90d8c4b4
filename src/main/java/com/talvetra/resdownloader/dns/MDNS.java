package com.talvetra.resdownloader.dns;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Dns;

/**
 * The SDK's resolver: the system's answers kept for {@link #TTL_MILLIS}, so repeated calls to the
 * same host skip the lookup; a failed lookup falls back to the last answer kept.
 */
public class MDNS implements Dns {

    static final long TTL_MILLIS = 10 * 60 * 1000L;

    private static final Map<String, Entry> CACHE = new ConcurrentHashMap<>();

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        Entry entry = CACHE.get(hostname);
        long now = System.currentTimeMillis();
        if (entry != null && now - entry.time < TTL_MILLIS) {
            return entry.addresses;
        }
        try {
            List<InetAddress> addresses = Dns.SYSTEM.lookup(hostname);
            CACHE.put(hostname, new Entry(addresses, now));
            return addresses;
        } catch (UnknownHostException e) {
            if (entry != null) {
                return entry.addresses;
            }
            throw e;
        }
    }

    private static final class Entry {
        final List<InetAddress> addresses;
        final long time;

        Entry(List<InetAddress> addresses, long time) {
            this.addresses = addresses;
            this.time = time;
        }
    }
}

/*
 * Orders P2PMessage entries by ascending message time, with one shared instance.
 */
package com.dordenix.meetup.data.repositories;

import app.chat.p2p.P2PMessage;

import java.util.Comparator;

/**
 * 按消息时间升序排列的比较器
 */
public final class TimeComparator implements Comparator<P2PMessage> {
    public static final TimeComparator INSTANCE = new TimeComparator();

    @Override
    public final int compare(P2PMessage o1, P2PMessage o2) {
        long res = o1.getMessage().getTime() - o2.getMessage().getTime();
        // Reduces the long difference to -1, 0 or 1, so no narrowing to int is needed.
        return res == 0L ? 0 : res < 0L ? -1 : 1;
    }
}

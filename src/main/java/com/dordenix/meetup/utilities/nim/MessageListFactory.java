/*
 * A zero-argument Kotlin function object that returns a new, empty ArrayList of IM messages on
 * every call; its shared instance is the lazy initializer for a message queue.
 */
package com.dordenix.meetup.utilities.nim;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MessageListFactory extends Lambda<ArrayList<IMMessage>> implements Function0<ArrayList<IMMessage>> {
    public static final MessageListFactory instance = new MessageListFactory();

    public MessageListFactory() {
        // Lambda's constructor takes the function's arity, here zero.
        super(0);
    }

    @Override
    public final ArrayList<IMMessage> invoke() {
        return new ArrayList<>();
    }
}

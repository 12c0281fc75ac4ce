package com.obratec.pubsubsdk.socketconn;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.util.HashMap;

public abstract class ConnectionCache {
    /**
     * A single static, unsynchronized map shared by every caller in the process: the decoder for
     * each message name (the Wire class name); XmPubSubService's init fills it.
     */
    public static final HashMap<String, ProtoAdapter<? extends Message>> cache = new HashMap<>();
}

package com.obratec.pubsubsdk.socketconn;

import java.util.HashMap;

public abstract class ConnectionCache {
    /**
     * A single static, unsynchronized map shared by every caller in the process.
     */
    public static final HashMap cache = new HashMap();
}

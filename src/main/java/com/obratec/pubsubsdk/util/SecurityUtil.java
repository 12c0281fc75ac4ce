/*
 * Loads the pubsub-security native library on class initialization, then exposes its
 * signing-secret call.
 */
package com.obratec.pubsubsdk.util;

public abstract class SecurityUtil {

    static {
        System.loadLibrary("pubsub-security");
    }

    /**
     * 获取签名密钥
     * @return 返回签名密钥
     */
    public static final native String getSignSecret();
}

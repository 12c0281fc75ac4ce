/*
 * Holds a shared volatile instance slot and a lock object for creating it.
 */
package com.obratec.pubsubsdk.http;

/** The pubsub login API, created once (double-checked under lock). */
public final class LoginApi {
    public static volatile LoginApi instance;
    public static final Object lock = new Object();
}

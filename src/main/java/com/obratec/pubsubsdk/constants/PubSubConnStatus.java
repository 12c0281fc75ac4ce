/*
 * Defines the connection states the pub/sub layer exposes, each with an integer code and a
 * readable message. Two lookup tables go with them: one from code to state, and one that folds the
 * lower-level IMConnectionStatus values into these states. Several IM states collapse into one, so
 * that mapping cannot be reversed.
 */
package com.obratec.pubsubsdk.constants;

import androidx.annotation.Keep;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import java.util.HashMap;

import kotlin.Pair;

import companions.ConnStatusCompanion;

@Keep
public enum PubSubConnStatus {
    IM_IDLE(-2, "IM Service Not Start."),
    NO_NETWORK(-1, "Network is unavailable."),
    CONNECTED(0, "Connect Success."),
    CONNECTING(1, "Connecting"),
    DISCONNECTED(2, "Disconnected"),
    KICK_OUT(3, "Login on the other device, and be kicked offline."),
    TOKEN_INCORRECT(4, "Token incorrect."),
    CONN_USER_BLOCKED(5, "User blocked by server.");

    public static final ConnStatusCompanion Companion = new ConnStatusCompanion();
    /**
     * Keyed by code, so 3 gives KICK_OUT; all eight states are listed, so every code from -2 to 5
     * resolves.
     */
    private static final HashMap<Integer, PubSubConnStatus> mStatusMsp = kotlin.collections.MapsKt.hashMapOf(new Pair(Integer.valueOf(IM_IDLE.getCode()), IM_IDLE), new Pair(Integer.valueOf(CONNECTING.getCode()), CONNECTING), new Pair(Integer.valueOf(CONNECTED.getCode()), CONNECTED), new Pair(Integer.valueOf(DISCONNECTED.getCode()), DISCONNECTED), new Pair(Integer.valueOf(KICK_OUT.getCode()), KICK_OUT), new Pair(Integer.valueOf(NO_NETWORK.getCode()), NO_NETWORK), new Pair(Integer.valueOf(TOKEN_INCORRECT.getCode()), TOKEN_INCORRECT), new Pair(Integer.valueOf(CONN_USER_BLOCKED.getCode()), CONN_USER_BLOCKED));
    /**
     * CONN_WAIT_JOIN counts as CONNECTING and TESTING as CONNECTED; CONN_USER_BLOCKED has no IM
     * source here, so this map never yields it.
     */
    public static final HashMap<IMConnectionStatus, PubSubConnStatus> mRelatedMap = kotlin.collections.MapsKt.hashMapOf(new Pair(IMConnectionStatus.IM_IDLE, IM_IDLE), new Pair(IMConnectionStatus.CONNECTING, CONNECTING), new Pair(IMConnectionStatus.CONN_WAIT_JOIN, CONNECTING), new Pair(IMConnectionStatus.CONNECTED, CONNECTED), new Pair(IMConnectionStatus.TESTING, CONNECTED), new Pair(IMConnectionStatus.NO_NETWORK, NO_NETWORK), new Pair(IMConnectionStatus.DISCONNECTED, DISCONNECTED), new Pair(IMConnectionStatus.KICK_OUT, KICK_OUT), new Pair(IMConnectionStatus.TOKEN_INCORRECT, TOKEN_INCORRECT));
    private final int code;
    private final String msg;

    PubSubConnStatus(int i, String str) {
        this.code = i;
        this.msg = str;
    }

    /**
     * Returns the private code table itself, so changes made through it affect every lookup.
     */
    public static final HashMap access$getMStatusMsp$cp() {
        return mStatusMsp;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * getMessage and getMsg return the same text, just as getValue and getCode return the same
     * number.
     */
    public final String getMessage() {
        return this.msg;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final int getValue() {
        return this.code;
    }
}

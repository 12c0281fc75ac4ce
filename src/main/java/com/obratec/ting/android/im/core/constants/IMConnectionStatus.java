/*
 * Connection states of the IM service. Each one pairs a numeric code with a readable description.
 * Non-negative codes are setup or working states; negative codes are failures.
 */
package com.obratec.ting.android.im.core.constants;

public enum IMConnectionStatus {
    IM_IDLE(0, "IM Service Not Start."),
    CONNECTING(1, "Connecting"),
    CONN_WAIT_JOIN(2, "Wait Join After TCP Link"),
    CONNECTED(3, "Connect Success."),
    TESTING(4, "HB Test Processing."),
    NO_NETWORK(-1, "Network is unavailable."),
    DISCONNECTED(-2, "Disconnected"),
    KICK_OUT(-3, "Login on the other device, and be kicked offline."),
    TOKEN_INCORRECT(-4, "Token incorrect.");



    public final int code;
    public final String description;

    /**
     * Both fields are final and set only here, so every constant's code and description are fixed
     * for its lifetime.
     */
    IMConnectionStatus(int code, String description){
        this.code = code;
        this.description = description;
    }
}

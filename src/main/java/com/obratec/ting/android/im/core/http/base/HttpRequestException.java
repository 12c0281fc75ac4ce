/*
 * Holds its code and message in public fields, apart from the Exception's own message.
 */
package com.obratec.ting.android.im.core.http.base;

/**
 * Thrown by RequestFactory when a request can't be built; HttpRequestTask passes the code and
 * message to its callback.
 */
public class HttpRequestException extends Exception {
    public int errorCode;
    public String errorMessage;
}

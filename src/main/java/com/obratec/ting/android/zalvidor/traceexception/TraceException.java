/*
 * Checked exception that NoMoreLastConfigFileException and ServiceUnavailableException extend; it
 * holds no message or cause.
 */
package com.obratec.ting.android.zalvidor.traceexception;

public class TraceException extends Exception {

    public TraceException() {
    }
}

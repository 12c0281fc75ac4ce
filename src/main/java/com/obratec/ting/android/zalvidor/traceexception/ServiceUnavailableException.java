/*
 * TraceException subtype with only a no-argument constructor and no message or cause.
 */
package com.obratec.ting.android.zalvidor.traceexception;

public class ServiceUnavailableException extends TraceException {

    public ServiceUnavailableException() {
    }
}

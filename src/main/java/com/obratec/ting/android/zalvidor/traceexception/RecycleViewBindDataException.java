/*
 * Checked exception that extends Exception directly, not TraceException, with only a no-argument
 * constructor.
 */
package com.obratec.ting.android.zalvidor.traceexception;

public class RecycleViewBindDataException extends Exception {

    public RecycleViewBindDataException() {
    }
}

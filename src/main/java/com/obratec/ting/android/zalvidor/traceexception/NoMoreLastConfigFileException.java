/*
 * Checked TraceException subtype with no fields or constructors of its own.
 */
package com.obratec.ting.android.zalvidor.traceexception;

public class NoMoreLastConfigFileException extends TraceException {
}

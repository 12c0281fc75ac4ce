/*
 * Wraps the exception raised for unparseable JS call arguments under the fixed message
 * "js_call_args_error", keeping it as the cause.
 */
package com.obratec.ting.android.hybridview.exceptions;

public class JsCallArgsException extends Exception {

    public JsCallArgsException(Exception e) {
        super("js_call_args_error", e);
    }
}

/*
 * Checked exception with no fields and a fixed message, used to signal that the old JS SDK is
 * refused.
 */
package com.obratec.ting.android.hybridview.exceptions;

public class OldJsSdkForbidException extends Exception {

    public OldJsSdkForbidException() {
        super("old YA.js is now forbidden! please update to ly.js or contact us!");
    }
}

/*
 * Declares a native call returning an int and a volatile int field.
 */
package com.obratec.ting.android.detect;

public class PhoneGrade {

    public volatile int cachedType;

    public native int getNativeType();

}

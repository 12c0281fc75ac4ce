/*
 * Serializable class with no fields and an empty public no-argument constructor.
 */
package com.obratec.ting.android.xmlymmkv.broadcast;

import java.io.Serializable;

public class KVSerializable implements Serializable {
    public KVSerializable() {

    }
}

/*
 * A plain pair of meta ids; both are zero until set.
 */
package com.obratec.ting.android.zalvidor.model;

/**
 * Pairs a click's meta id with the meta id whose trace id it starts.
 */
public class TrackClickModel {
    public int traceIdMetaId;
    public int clickMetaId;
}

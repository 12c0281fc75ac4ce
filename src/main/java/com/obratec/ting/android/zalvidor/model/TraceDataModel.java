package com.obratec.ting.android.zalvidor.model;

/**
 * The data of a page or view that a page config's key properties are matched against
 * (ConfigDataModel.findProperties).
 */
public interface TraceDataModel {
}

package com.obratec.ting.android.zalvidor.model;

/**
 * Base of the trace configuration models parsed from JSON.
 */
public class BaseModel {
}

/*
 * Plain data holder; attrs lists the property names to copy and may be null.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.List;

/**
 * A configured source event: its meta id and the property names copied into the source.
 */
public class ResouceModel {
    public int metaId;
    public List<String> attrs;
}

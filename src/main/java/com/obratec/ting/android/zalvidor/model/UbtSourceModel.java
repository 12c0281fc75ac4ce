/*
 * props is a raw Map, so the types of its keys and values are unchecked.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.Map;

/**
 * The event (meta id and properties) that led to a page.
 */
public class UbtSourceModel {
    public int metaId;
    public Map props;
    public boolean shouldClearPrevSource;
}

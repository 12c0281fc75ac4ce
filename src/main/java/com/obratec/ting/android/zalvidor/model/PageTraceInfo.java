/*
 * Mutable trace state; the next* fields are written on this page and copied into the following
 * page by PageInfo.next.
 */
package com.obratec.ting.android.zalvidor.model;

/**
 * Trace ids of one page: the previous and current trace id and source the page's events carry,
 * and the click, trace id and source recorded for the page opened next.
 */
public class PageTraceInfo {
    public String prevTraceId;
    public String currTraceId;
    public UbtSourceModel ubtSource;
    public int nextClick;
    public String nextTraceId;
    public UbtSourceModel nextUbtSource;
}

/*
 * A node of the page stack; next builds the following node by moving the trace ids one step
 * forward.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One page of the trace page stack: its name, the currPage and newPageId the page reports, its
 * trace ids, and for a virtual sub-page (an H5 pageKey) the page it belongs to.
 */
public class PageInfo {
    public String pageName;
    public String currPage;
    public String newPageId;
    public String activityName;
    /**
     * next sets none of isVirtual, parentPageInfo, activityName and newPageId, so the caller fills
     * them.
     */
    public boolean isVirtual;
    public PageInfo parentPageInfo;
    public PageTraceInfo traceInfo = new PageTraceInfo();
    /** Trace id per ubt meta id, made on first use (PageTracer.getOrCreateTraceId). */
    public Map<Integer, String> traceIdMap = new ConcurrentHashMap<>();

    /**
     * The page opened from this one: it is named pageName, and its trace continues this page's
     * trace: its previous trace id is this page's current one, and its current trace id and
     * source are the ones recorded on this page for the next page.
     */
    public PageInfo next(String pageName, String currPage) {
        PageInfo next = new PageInfo();
        next.pageName = pageName;
        next.currPage = currPage;
        // For example, if this page holds currTraceId A and nextTraceId B, the new page gets
        // prevTraceId A and currTraceId B; its own nextTraceId starts null until a click records
        // one.
        next.traceInfo.prevTraceId = traceInfo.currTraceId;
        next.traceInfo.currTraceId = traceInfo.nextTraceId;
        next.traceInfo.ubtSource = traceInfo.nextUbtSource;
        return next;
    }
}

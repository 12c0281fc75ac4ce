/*
 * Builds the one shared PageTracer and fills in, at class load, the collections its methods use,
 * since PageTracer leaves them null. currentPage starts as a fresh PageInfo and lastClickTime
 * starts at 0.
 */
package app.helper;

import android.util.SparseArray;

import com.obratec.ting.android.zalvidor.model.PageInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public abstract class TraceStateHolder {

    public static final PageTracer state = new PageTracer();

    static {
        state.pageInfos = new ConcurrentHashMap<>();
        state.pageStack = new LinkedList<>();
        new HashMap();
        state.currentPage = new PageInfo();
        state.metaPageNames = new SparseArray();
        state.pageMetaIds = new HashMap();
        new HashMap();
        new ConcurrentHashMap();
        state.reportedKeys = new HashSet();
        state.lastClickTime = 0L;
    }
}

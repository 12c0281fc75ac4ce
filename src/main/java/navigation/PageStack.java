/*
 * Process-wide holders that any thread can read and write: atomic references for the current and
 * previous page, and a copy-on-write list whose iterators never see later changes.
 */
package navigation;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The native pages the trace knows of: the current one, the one before it, and the stack of
 * open pages.
 */
public final class PageStack {
    public static final AtomicReference<Object> currentPage = new AtomicReference<>();
    public static final AtomicReference<Object> previousPage = new AtomicReference<>();
    public static final CopyOnWriteArrayList<Object> pages = new CopyOnWriteArrayList<>();
}

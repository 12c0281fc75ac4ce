/*
 * Plain holder for a HashMap, a ConcurrentHashMap and a counter array, all null until assigned.
 */
package zalvidor;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicIntegerArray;

public final class TraceState {
    public HashMap cache;
    public ConcurrentHashMap concurrentCache;
    public AtomicIntegerArray counters;
}

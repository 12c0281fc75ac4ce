/*
 * Builds the one shared TraceState at class load, giving it empty maps and a two-slot counter
 * array before publishing it through the final state field.
 */
package zalvidor;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * Trace 状态持有者
 */
public abstract class TraceStateHolder {
    public static final TraceState state;

    static {
        TraceState traceState = new TraceState();
        traceState.concurrentCache = new ConcurrentHashMap();
        traceState.cache = new HashMap();
        traceState.counters = new AtomicIntegerArray(2);
        state = traceState;
    }
}

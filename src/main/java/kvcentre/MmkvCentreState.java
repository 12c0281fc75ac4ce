/*
 * Process-wide bookkeeping for the key-value centre, held in concurrent collections. listenedKeys
 * is the union of all listenRecords values, so it must be refreshed after listenRecords changes.
 */
package kvcentre;

import app.mmkv.MmkvValueOperation;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shared state of the key-value centre in this process: the pid, the keys some bound service
 * listens to, whether the control receiver is registered, and per service class name its bind
 * state, its MmkvValueOperation and the keys it listens to.
 */
public class MmkvCentreState {
    public int pid;
    public ConcurrentSkipListSet<String> listenedKeys;
    public AtomicBoolean registered;
    public ConcurrentHashMap<String, AtomicBoolean> bindStates;
    public ConcurrentHashMap<String, MmkvValueOperation> operations;
    public ConcurrentHashMap<String, Set<String>> listenRecords;

    /** Rebuilds listenedKeys from every service's listened keys after they change. */
    public void refreshListenedKeys() {
        ConcurrentSkipListSet<String> keys = new ConcurrentSkipListSet<>();
        for (Set<String> records : listenRecords.values()) {
            keys.addAll(records);
        }
        // retainAll then addAll updates the existing set in place instead of replacing it, so
        // holders of listenedKeys see the new union; for example, old {a, b} and records {b, c}
        // give {b, c}.
        listenedKeys.retainAll(keys);
        listenedKeys.addAll(keys);
    }
}

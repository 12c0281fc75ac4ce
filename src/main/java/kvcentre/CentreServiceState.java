/*
 * Concurrent containers let several threads read and change them at once; the fields start null
 * and are assigned outside this class.
 */
package kvcentre;

import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * State of the value-info centre service in its own process (MmkvValueInfoCentreService.sharedState):
 * a the listeners of changed values, b the keys listened to, c whether a process is bound to the
 * service.
 */
public final class CentreServiceState {
    public CopyOnWriteArrayList<Object> a;
    public ConcurrentSkipListSet<String> b;
    public AtomicBoolean c;
}

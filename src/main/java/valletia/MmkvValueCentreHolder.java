/*
 * Creates the process-wide InspirationCallback once, when the class loads, over a new
 * MmkvCentreState.
 */
package valletia;

import kvcentre.InspirationCallback;
import kvcentre.MmkvCentreState;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class MmkvValueCentreHolder {
    public static final InspirationCallback manager;

    static {
        MmkvCentreState state = new MmkvCentreState();
        // The state starts empty and unregistered, and it records the pid of the process that
        // loaded the class.
        state.listenedKeys = new ConcurrentSkipListSet<>();
        state.registered = new AtomicBoolean(false);
        state.bindStates = new ConcurrentHashMap<>();
        state.operations = new ConcurrentHashMap<>();
        state.listenRecords = new ConcurrentHashMap<>();
        state.pid = android.os.Process.myPid();
        manager = new InspirationCallback(state, null, null);
    }
}

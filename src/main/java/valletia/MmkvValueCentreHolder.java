package valletia;

import androidx.media3.container.y_2;

import kvcentre.InspirationCallback;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds one process-wide centre, built once when the class initializes.
 */
public abstract class MmkvValueCentreHolder {
    public static final InspirationCallback manager;

    static {
        y_2 state = new y_2();
        state.b = new ConcurrentSkipListSet<>();
        state.c = new AtomicBoolean(false);
        state.d = new ConcurrentHashMap<>();
        state.e = new ConcurrentHashMap<>();
        state.f = new ConcurrentHashMap<>();
        // Stores the current process id in the shared state at creation time.
        state.a = android.os.Process.myPid();
        manager = new InspirationCallback(state, null, null);
    }
}

/*
 * Holds three untyped slots; the process-wide STATE starts with three empty HashMaps, and callers
 * cast each slot back to a map themselves.
 */
package kvcentre;

import java.util.HashMap;

/**
 * Three values held together. getState() gives the process-wide one, whose primary, secondary
 * and tertiary maps hold the save, delete and update listeners by key.
 */
public class InspirationCallback {
    private static final InspirationCallback STATE = new InspirationCallback(new HashMap<>(), new HashMap<>(), new HashMap<>());

    /**
     * Public, non-final and typed as Object, so any value can be stored and any slot can be
     * swapped out later.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    public InspirationCallback(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    public static InspirationCallback getState() {
        return STATE;
    }
}

/*
 * Building a helper overwrites the static current, so the most recently built helper sets it for
 * every reader; each instance has its own lock.
 */
package kvcentre;

/** Lock around the centre's bind states; current is the state the last helper was built for. */
public final class BindHelper {
    public static MmkvCentreState current;
    public final Object lock = new Object();

    public BindHelper(MmkvCentreState state) {
        current = state;
    }
}

/*
 * Shared singleton carrying one unsynchronized, mutable int that starts at 0.
 */
package zalvidor;

public final class TraceSequence {
    public static final TraceSequence INSTANCE = new TraceSequence();
    public int value = 0;
}

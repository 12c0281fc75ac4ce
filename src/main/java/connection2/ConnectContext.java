/*
 * A bare holder with public fields and no logic; every field stays false or null until the caller
 * sets it.
 */
package connection2;

/**
 * What one connect() call hands down to its worker: a debug flag, whether the callback is told of
 * the outcome, the callback (an ImEventCallback) and the ConnectionManager that started it.
 */
public final class ConnectContext {
    public boolean a;
    public boolean b;
    public Object c;
    public Object d;
}

/*
 * Holds the key and listener registry of the connection it watches, together with a fixed kind.
 */
package app.im.sender;

/** Watches one request sender's connection (kind picks the watcher). */
public final class ConnectionMonitor {
    public final int kind;
    public String connectionKey;
    public ListenerRegistry registry;

    public ConnectionMonitor(int kind) {
        this.kind = kind;
    }
}

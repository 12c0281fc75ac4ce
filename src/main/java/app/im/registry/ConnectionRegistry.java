/*
 * Keeps a process-wide map of IM connections by key, plus one static instance whose listener list
 * every caller shares, because forContext returns that same instance for any context.
 */
package app.im.registry;

import android.content.Context;

import app.im.core.ImPubSubConnection;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The app's IM connections by key, and the socket managers of the app's process. */
public final class ConnectionRegistry {
    public static final ConcurrentHashMap<String, ImPubSubConnection> connections = new ConcurrentHashMap<>();
    private static final ConnectionRegistry instance = new ConnectionRegistry();

    /**
     * Copy-on-write, so a thread iterating the listeners while another thread adds one sees a
     * stable snapshot.
     */
    public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

    public static ConnectionRegistry forContext(Context context) {
        return instance;
    }
}

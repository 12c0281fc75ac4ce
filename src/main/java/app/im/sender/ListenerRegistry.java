/*
 * Groups the copy-on-write listener lists shared by the parts of one sender. Every field starts
 * null and must be assigned before use.
 */
package app.im.sender;

import java.util.concurrent.CopyOnWriteArrayList;

/** The listener lists one request sender shares with its sender, request manager and push handler. */
public final class ListenerRegistry {
    public CopyOnWriteArrayList<Object> connectListeners;
    public CopyOnWriteArrayList<Object> statusListeners;
    public CopyOnWriteArrayList<Object> sendListeners;
    public CopyOnWriteArrayList<Object> receiveListeners;
    public CopyOnWriteArrayList<Object> stateChangeListeners;
    public CopyOnWriteArrayList<Object> pushListeners;
    public CopyOnWriteArrayList<Object> errorListeners;
    public CopyOnWriteArrayList<Object> writeListeners;
    public CopyOnWriteArrayList<Object> closeListeners;

    /** Registers a component of the sender, once. */
    public void register(Object component) {
        // Duplicates are skipped, so registering the same component twice leaves one entry in
        // connectListeners.
        if (!connectListeners.contains(component)) {
            connectListeners.add(component);
        }
    }
}

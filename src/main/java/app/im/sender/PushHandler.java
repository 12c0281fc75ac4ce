/*
 * Delivers a pushed request on the main thread to every message handler of every given connection,
 * in connection order and then handler order.
 */
package app.im.sender;

import app.im.core.ImPubSubConnection;

import com.obratec.pubsubsdk.PubSubEventHandler;
import com.obratec.ting.android.im.core.constants.IMConnectionStatus;

import lifecycle.Threads;

import protocol.ImRequest;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Pushed messages (and replies no request waits for, such as the chunks of a streamed reply) go
 * to the message handlers of every connection, on the main thread; the handler routes them by
 * message name (stream, signal) and by topic/channel.
 */
public final class PushHandler {
    public ConcurrentHashMap<String, Object> handlers;
    public IMConnectionStatus status;
    public String connectionKey;
    public ListenerRegistry registry;

    public void dispatch(ImRequest message, List connections) {
        // The connection list is read when the posted block runs, not when dispatch is called, so
        // any change in between is seen.
        Threads.runOnMain(() -> {
            for (Object connection : connections) {
                for (Object handler : ((ImPubSubConnection) connection).statusListeners) {
                    ((PubSubEventHandler) handler).onMessageReceived(message);
                }
            }
        });
    }
}

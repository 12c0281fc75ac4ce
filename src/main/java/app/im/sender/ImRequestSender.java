/*
 * Sends requests on the long connection and routes the frames that come back. send checks the
 * status, takes a requestId from RequestManager and registers the callback there with its timeout,
 * then queues the frame on MessageSender. onReceive removes the waiting callback by requestId and
 * answers it, or else hands the frame to PushHandler. A reply, an error frame, a timeout and a
 * write failure all go through RequestManager's remove, so only the first of them reports.
 */
package app.im.sender;

import app.callbacks.ConnectionStatusListener;
import app.im.callback.ImResponseCallback;
import app.im.codec.FrameCodec;
import app.im.config.ImConfig;
import app.im.core.ImPubSubConnection;
import app.im.event.ImEventHub;
import app.im.message.ImRequestOptions;
import app.im.message.RequestData;
import app.im.session.ImOutgoingMessage;
import app.im.session.ImSendCallback;

import com.obratec.ting.android.im.core.constants.IMConnectionStatus;
import com.obratec.ting.android.im.core.utils.output.IMCoreOutputUtil;

import protocol.IMProtocolFrame;
import protocol.ImRequest;

import java.util.ArrayList;
import java.util.Map;

/**
 * Sends requests on the long connection and hands their replies back: each request gets a
 * requestId and waits in the request manager until the reply frame (type 18, same requestId) or
 * an error frame (type 4) arrives or its timeout passes. Other frames are pushes.
 */
public final class ImRequestSender implements ConnectionStatusListener {
    public ArrayList<Object> listeners;
    /**
     * Volatile, so a status that onConnectionChanged writes on one thread is seen by send on
     * another.
     */
    public volatile IMConnectionStatus status;
    public String connectionKey;
    public ListenerRegistry registry;
    public MessageSender messageSender;
    public RequestManager requestManager;
    public ConnectionMonitor connectionMonitor;
    public PushHandler pushHandler;
    public final ImConfig config = new ImConfig(0, null, null);

    public void send(ImRequest request, ImRequestOptions options, ImResponseCallback callback) {
        // Read once, so the whole check uses one status even if the status changes meanwhile.
        IMConnectionStatus current = status;
        // Only the join message may go out before the join (CONN_WAIT_JOIN).
        boolean open = current == IMConnectionStatus.CONNECTED || current == IMConnectionStatus.TESTING
                || (options.isJoinMsg && current == IMConnectionStatus.CONN_WAIT_JOIN);
        ImEventHub hub = hub();
        // With no open connection or no hub, the request fails at once with 10015, before any id
        // is taken or any timeout is started.
        if (!open || hub == null) {
            callback.onError(10015, IMCoreOutputUtil.getErrorMessage(10015));
            return;
        }
        RequestData data = new RequestData();
        data.type = FrameCodec.TYPE_REQUEST;
        // A non-zero preset id is reused; a preset of 0 takes the next value of the shared
        // counter.
        data.uniqueId = requestManager.nextRequestId(request.requestId);
        data.messageName = request.messageName;
        data.isJoinMsg = options.isJoinMsg;
        data.timeout = options.timeoutMs;
        data.headers = request.headers;
        data.contentData = request.contentData;
        // Written back so that the caller's request carries the id its reply will match.
        request.requestId = data.uniqueId;
        // Registered before the message is queued, so a reply that arrives right after the write
        // always finds its callback.
        requestManager.add(data, callback);
        ImSendCallback written = new ImSendCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(int code, String message) {
                IMProtocolFrame frame = new IMProtocolFrame();
                frame.requestId = data.uniqueId;
                // Reports only if the request is still waiting; if a reply or timeout removed it
                // first, the caller is not told twice.
                if (requestManager.remove(frame) != null) {
                    callback.onError(code, message);
                }
            }
        };
        // A full queue fails the request with 10016 through the same path, which also stops its
        // timeout.
        if (!messageSender.send(hub, new ImOutgoingMessage(data, written))) {
            written.onFail(10016, IMCoreOutputUtil.getErrorMessage(10016));
        }
    }

    /** A frame read from the socket: a reply or error for a waiting request, else a push. */
    public void onReceive(IMProtocolFrame frame) {
        if (frame.type == 18 || frame.type == 4) {
            ImResponseCallback pending = requestManager.remove(frame);
            if (pending != null) {
                if (frame.type == 4) {
                    pending.onError(frame.status, IMCoreOutputUtil.getErrorMessage(frame.status));
                } else {
                    pending.onMessageReceived(toRequest(frame));
                }
                return;
            }
        }
        // A type 18 frame that no request waits for is dispatched as a push. An unmatched type 4
        // frame is dropped, and any type other than 18, 4 or 20 is ignored.
        if (frame.type == 18 || frame.type == 20) {
            pushHandler.dispatch(toRequest(frame), listeners);
        }
    }

    @Override
    public void onConnectionChanged(IMConnectionStatus newStatus, IMProtocolFrame frame, String detail) {
        status = newStatus;
    }

    private ImEventHub hub() {
        // The hub comes from the first connection that has a session. The list must hold
        // ImPubSubConnection objects, because each entry is cast to that type.
        for (Object connection : listeners) {
            ImPubSubConnection imConnection = (ImPubSubConnection) connection;
            if (imConnection.session != null) {
                return imConnection.session.store;
            }
        }
        return null;
    }

    private static ImRequest toRequest(IMProtocolFrame frame) {
        ImRequest request = new ImRequest(frame.messageName, frame.bodyData);
        request.headers = (Map<String, byte[]>) frame.headData;
        request.requestId = frame.requestId;
        request.type = frame.type;
        return request;
    }
}

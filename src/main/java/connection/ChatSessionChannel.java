package connection;

import com.calnonia.yuliyuli.pubsub.contract.SessionType;

import channel.ChannelCallback;

public final class ChatSessionChannel extends BaseSubscriber {
    static {
        // Reading this field initializes SessionType before CHAT_SESSION_CREATE is built, because
        // static blocks run in textual order.
        ChannelCallback sessionCallback = SessionType.callback;
    }

    public static final ChatSessionChannel CHAT_SESSION_CREATE = new ChatSessionChannel("chat_session_create", "soul_haven_short_chat_topic");

    public ChatSessionChannel(String key, String container) {
        super(key, container);
    }
}

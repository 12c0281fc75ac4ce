/*
 * Pubsub channel type with one shared instance for chat session creation, which passes a fixed key
 * and topic container to PubSubChannel.
 */
package connection;

import com.calnonia.yuliyuli.pubsub.contract.SessionType;


public final class ChatSessionChannel extends PubSubChannel {
    static {
        SessionType.Companion sessionTypes = SessionType.Companion;
    }

    public static final ChatSessionChannel CHAT_SESSION_CREATE = new ChatSessionChannel("chat_session_create", "soul_haven_short_chat_topic");

    public ChatSessionChannel(String key, String container) {
        super(key, container);
    }
}

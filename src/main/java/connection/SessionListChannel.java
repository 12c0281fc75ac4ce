/*
 * Pubsub channel for one user's session list, with the key built from the uid; for example uid 42
 * gives key "session_list_42" on the session-list topic.
 */
package connection;


public final class SessionListChannel extends PubSubChannel {
    public final long uid;

    public SessionListChannel(long uid) {
        super(("session_list_" + uid), "soul_haven_session_list_topic");
        this.uid = uid;
    }

    /**
     * Equality and hash use only uid, so two channels for the same user match in sets and maps.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SessionListChannel)) return false;
        SessionListChannel other = (SessionListChannel) obj;
        return this.uid == other.uid;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(uid);
    }

    @Override
    public final String toString() {
        return ("SessionListChannel(uid=" + uid + ")");
    }
}

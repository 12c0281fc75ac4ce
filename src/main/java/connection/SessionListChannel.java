package connection;

import androidx.compose.foundation.r1_2;

public final class SessionListChannel extends BaseSubscriber {
    public final long uid;

    public SessionListChannel(long uid) {
        super(r1_2.l(uid, "session_list_"), "soul_haven_session_list_topic");
        this.uid = uid;
    }

    /**
     * Only uid is compared, so any two channels for the same uid are interchangeable as map keys
     * or set members.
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
        return r1_2.m(uid, "SessionListChannel(uid=", ")");
    }
}

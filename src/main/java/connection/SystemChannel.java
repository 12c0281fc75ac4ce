/*
 * Pubsub channel on the im topic for one user, with its key built from the uid; for example uid 7
 * gives "session_list_7".
 */
package connection;


public final class SystemChannel extends PubSubChannel {
    public final long uid;

    public SystemChannel(long uid) {
        super(("session_list_" + uid), "soul_haven_im_topic");
        this.uid = uid;
    }

    /**
     * Channels with the same uid are equal and hash alike whatever else they hold.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof SystemChannel)) return false;
        SystemChannel other = (SystemChannel) obj;
        return this.uid == other.uid;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(uid);
    }

    @Override
    public final String toString() {
        return ("SystemChannel(uid=" + uid + ")");
    }
}

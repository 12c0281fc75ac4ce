/*
 * Mutable record linking a message's unique id to its scheduled timeout task and its scheduler.
 */
package messaging;

import app.im.sender.RequestManager;
import app.im.task.ImTask;

public final class PendingTimeout {
    public long msgUniqueId;
    public ImTask timeoutTask;
    public RequestManager scheduler;
}

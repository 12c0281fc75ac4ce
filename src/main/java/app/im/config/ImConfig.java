/*
 * Holds an IM client's kind, name and event hub, together with a mutable tag and callback, and
 * formats server address lists for logging.
 */
package app.im.config;

import app.im.session.ServerAddress;

import java.util.List;

/** Names one IM client (logs, task names) and holds its event hub; a sender's config holds its message callback. */
public final class ImConfig {
    public final int kind;
    public final String clientName;
    public final Object moduleHub;
    public Object tag;
    public Object callback;

    public ImConfig(int kind, String clientName, Object moduleHub) {
        this.kind = kind;
        this.clientName = clientName;
        this.moduleHub = moduleHub;
        // The tag starts as the client name, so it has a value even when no caller sets one.
        this.tag = clientName;
    }

    /** "ip:port;" for each failed IP. */
    public static String formatIpList(ImConfig config, List<ServerAddress> ips) {
        StringBuilder builder = new StringBuilder();
        for (ServerAddress ip : ips) {
            builder.append(ip.ip).append(":").append(ip.port).append(";");
        }
        return builder.toString();
    }
}

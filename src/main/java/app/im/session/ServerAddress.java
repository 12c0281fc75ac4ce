/*
 * Mutable server entry; address() joins ip and port with a colon, so ip host and port 443 give
 * host:443.
 */
package app.im.session;

import com.obratec.ting.android.im.core.model.XChatException;

/** One server of the login answer that the connect task tries, with the error of its last failed try. */
public final class ServerAddress {
    public String ip;
    public int port;
    public XChatException error;

    public String address() {
        return ip + ":" + port;
    }
}

/*
 * Base for connection states; each carries a user-facing text in message.
 */
package connection;

public abstract class ConnStatus {
    public final String message;

    public ConnStatus(String m) {
        this.message = m;
    }

}

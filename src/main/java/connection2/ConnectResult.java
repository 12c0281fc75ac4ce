/*
 * Immutable: the constructor stores the code in a, the status in b and the message in c, and
 * nothing changes them afterwards.
 */
package connection2;

/** Outcome of trying the server list: a result code (32 joined, 33..38 failures), the server's status and a message. */
public final class ConnectResult {
    public final int a;
    public final int b;
    public final String c;

    public ConnectResult(int code, int status, String message) {
        this.a = code;
        this.b = status;
        this.c = message;
    }
}

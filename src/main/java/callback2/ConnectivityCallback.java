/*
 * Callback pair that reports either a completed connection or an error code with its message.
 */
package callback2;

public interface ConnectivityCallback {
    void onConnected();
    void onError(int code, String msg);
}

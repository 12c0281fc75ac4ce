/*
 * With one method, a Java or Kotlin lambda can implement it.
 */
package callback2;

/** Failure of sending a channel message before or while it goes out (code and message). */
public interface ChannelCallback {
    void onLocalError(int code, String msg);
}

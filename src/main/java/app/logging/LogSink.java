/*
 * Receiver of the entries that ImLogger.log passes on for the uid it is registered under.
 */
package app.logging;

public interface LogSink {
    void write(
            String uid,
            String event,
            String category,
            String message,
            Throwable throwable
    );
}

/*
 * Volatile, so a mode set on one thread is seen by logging on other threads.
 */
package app.logging;

/** How the IM log prints: 1 through xmutil Logger, anything else (the default 0) to Logcat. */
public final class DebugConfig {
    public static volatile int logMode;
}

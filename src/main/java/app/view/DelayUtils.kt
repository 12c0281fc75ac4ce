/*
 * Blocks the calling thread; zero or negative millis skip sleeping.
 */
package app.view

/** Blocking pause used by PermissionLifecycleObserver; a delay of 0 returns at once. */
object DelayUtils {
    fun safeDelay(millis: Long) {
        if (millis > 0) Thread.sleep(millis)
    }
}

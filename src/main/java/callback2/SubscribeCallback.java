/*
 * Two methods, so callers implement it with an object, not a lambda.
 */
package callback2;

/** Outcome of a subscribe or unsubscribe request. */
public interface SubscribeCallback {
    void onSuccess();

    void onFailure(int code, String message);
}

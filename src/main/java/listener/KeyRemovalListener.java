/*
 * Single-method callback that receives the key that was removed.
 */
package listener;

/**
 * Told by a key-value store (app.mmkv.MmkvStore.removeKey) when it removed a key.
 */
public interface KeyRemovalListener {
    void onKeyRemoved(String key);
}

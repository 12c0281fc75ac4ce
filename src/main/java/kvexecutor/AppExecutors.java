/*
 * A single named thread runs every queued task, so tasks never overlap; nothing here shuts the
 * executor down.
 */
package kvexecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The background thread of the cross-process key-value store; its tasks run one at a time in
 * the order they are given.
 */
public final class AppExecutors {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "XmMMKV_executor"));

    private AppExecutors() {
    }
}

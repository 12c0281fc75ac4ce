/*
 * Keeps one shared instance in a static field, plus an immutable kind value set when it is
 * constructed.
 */
package zalvidor;

/**
 * The lock TraceManager.parseWebLog takes while it checks an H5 slipPage event for
 * isDuplicateView; made on first use.
 */
public final class AppUtils {
    public static AppUtils instance;
    public final int kind;

    public AppUtils(int kind) {
        this.kind = kind;
    }
}

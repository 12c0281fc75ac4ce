/*
 * Holds the one process-wide HttpUtils whose cached user agent applyHeaders reads and writes.
 */
package app.net;

public abstract class NetHolder {
    public static final HttpUtils instance = new HttpUtils();
}

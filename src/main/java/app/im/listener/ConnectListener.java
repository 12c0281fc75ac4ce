/*
 * Trace and error listener contract; ImEventHub.m calls dispatchEvent on each listener in its v
 * list.
 */
package app.im.listener;

import app.im.trace.ConnectTrace;

import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

/** Socket-level reports of one connection: connect/join traces and error uploads. */
public interface ConnectListener {
    void dispatchEvent(ConnectTrace trace);

    void reportError(IMErrUploadInfo info);
}

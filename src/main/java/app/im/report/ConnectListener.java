/*
 * Callback pair that a connection reports to: one call for each uploaded error and one for each
 * finished step trace.
 */
package app.im.report;

import app.im.trace.ConnectTrace;

import com.obratec.ting.android.im.core.model.errinfo.IMErrUploadInfo;

/** Receives a connection's error reports and step traces (APM). */
public interface ConnectListener {
    void onErrUpload(IMErrUploadInfo upload);

    void onConnectTrace(ConnectTrace trace);
}

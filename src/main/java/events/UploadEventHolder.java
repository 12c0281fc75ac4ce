/*
 * A mutable one-field box; readers must check event for null before using it.
 */
package events;

import com.obratec.ting.android.zalvidor.model.UploadEvent;

/**
 * Carries an upload event parsed from an H5 page's log (TraceManager.parseWebLog) to the trace
 * event thread; event stays null when the log didn't parse.
 */
public final class UploadEventHolder {
    public UploadEvent event;
}

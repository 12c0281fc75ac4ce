/*
 * Bound to the looper it is given, so handleMessage runs on that looper's thread. It reads the
 * TraceManager from its owner on every message instead of keeping its own copy.
 */
package zalvidor;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obratec.ting.android.zalvidor.model.Event;
import com.obratec.ting.android.zalvidor.model.UploadEvent;

import events.UploadEventHolder;

/**
 * Runs on the trace event thread the messages TraceEventHandler.dispatchMessage has looked at:
 * upload events (5, and 55 from an H5 page's log) are saved and uploaded, page events (4) become
 * exposure uploads; 54 (the current page changed) needs no work here.
 */
public final class TraceHandler extends Handler {
    public final TraceEventHandler owner;

    public TraceHandler(TraceEventHandler owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        TraceManager manager = owner.manager;
        // Each branch checks both the what code and the payload type, so a message with a known
        // code but a different object falls through every branch and is ignored.
        if (message.what == 5 && message.obj instanceof UploadEvent) {
            manager.saveAndUpload((UploadEvent) message.obj);
        } else if (message.what == 55 && message.obj instanceof UploadEventHolder) {
            // Code 55 carries its upload event inside an UploadEventHolder, so the event is
            // unwrapped and then takes the same save-and-upload path as code 5.
            manager.saveAndUpload(((UploadEventHolder) message.obj).event);
        } else if (message.what == 4 && message.obj instanceof Event) {
            Event event = (Event) message.obj;
            // Click and dialogClick page events are kept out of exposure handling. A null service
            // id passes both equals checks, so such an event is treated as an exposure.
            if (!"click".equals(event.getServiceId()) && !"dialogClick".equals(event.getServiceId())) {
                manager.handleExposureEvent(event);
            }
        }
    }
}

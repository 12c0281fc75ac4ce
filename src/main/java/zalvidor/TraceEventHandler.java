/*
 * Preprocesses trace messages on the caller's thread, choosing the step by message.what, and then
 * sends each message to a TraceHandler that runs on the given looper.
 */
package zalvidor;

import android.os.Looper;
import android.os.Message;

import app.helper.PageTracer;
import events.UploadEventHolder;
import com.obratec.ting.android.zalvidor.model.Event;
import com.obratec.ting.android.zalvidor.model.UploadEvent;

public final class TraceEventHandler {
    public final TraceHandler handler;
    public final TraceManager manager;

    public TraceEventHandler(TraceManager traceManager, Looper looper) {
        this.manager = traceManager;
        this.handler = new TraceHandler(this, looper);
    }

    public final void dispatchMessage(Message message) {
        if (message != null) {
            int i2 = message.what;
            // what 5: an UploadEvent with a nonzero metaId and no trace id yet gets its trace info
            // filled from the shared state.
            if (i2 == 5 && (message.obj instanceof UploadEvent)) {
                UploadEvent uploadEvent = (UploadEvent) message.obj;
                if (uploadEvent.metaId != 0 && uploadEvent.ubtTraceId == null) {
                    app.helper.TraceStateHolder.state.fillTraceInfo(uploadEvent);
                }
            } else if (i2 == 4 && (message.obj instanceof Event)) {
                TraceManager traceManager = this.manager;
                // what 4: events are acted on only once a config is set and while paused is true.
                if (traceManager.config != null && traceManager.paused) {
                    Event event = (Event) message.obj;
                    // clickButton is renamed to click first, so the check below treats both the
                    // same.
                    if ("clickButton".equals(event.getServiceId())) {
                        event.setServiceId("click");
                    }
                    if (event.getEventType() == 0 && ("click".equals(event.getServiceId()) || "dialogClick".equals(event.getServiceId()))) {
                        try {
                            event.findViewTraceConfigAndPackData(this.manager.config);
                            app.helper.TraceStateHolder.state.recordTrackEvent(event);
                        } catch (Exception e12) {
                            e12.printStackTrace();
                        }
                    }
                }
            } else if (message.what == 55 && (message.obj instanceof UploadEventHolder)) {
                UploadEvent uploadEvent2 = ((UploadEventHolder) message.obj).event;
                // what 55: unlike what 5, trace info is filled whether or not a trace id is
                // already set; a holder with no event is passed on untouched.
                if (uploadEvent2 != null && uploadEvent2.metaId != 0) {
                    app.helper.TraceStateHolder.state.fillTraceInfo(uploadEvent2);
                }
            }
        }
        this.handler.sendMessage(message);
    }
}

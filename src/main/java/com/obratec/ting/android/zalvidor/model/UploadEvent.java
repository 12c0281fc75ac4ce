/*
 * A mutable upload record. The constructor fixes the core fields, while the trace ids, source and
 * per-item properties are set afterwards through setters or directly.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One trace event as it is uploaded (and as H5 pages send it in their logStr JSON): its service
 * id (pageview, pageExit, slipPage, click, ...), meta id, properties and the trace ids that link
 * it to its page and to the click before it.
 */
public class UploadEvent {
    public String serviceId;
    public long clientTime;
    public int dataId;
    public int metaId;
    /**
     * May be null, since the constructor stores whatever it is given; addProps creates a HashMap
     * on the first put.
     */
    public Map<String, String> props;
    public boolean realTime;
    public long appStartTime;
    public Map<String, String> greses;
    public long seq;
    public int cid;
    public boolean isUbtSource;
    public boolean shouldClearPrevSource;
    public String ubtTraceId;
    public String ubtPrevTraceId;
    public UbtSourceModel ubtSource;
    /** Per-item properties of an event that reports several items; each carries its own trace id. */
    public List<PropsM> propsM;

    /**
     * props and greses are stored by reference, not copied, so later changes the caller makes to
     * those maps show in the event.
     */
    public UploadEvent(String serviceId, long clientTime, int dataId, int metaId, Map<String, String> props, boolean realTime, long appStartTime, Map<String, String> greses, long seq, int cid) {
        this.serviceId = serviceId;
        this.clientTime = clientTime;
        this.dataId = dataId;
        this.metaId = metaId;
        this.props = props;
        this.realTime = realTime;
        this.appStartTime = appStartTime;
        this.greses = greses;
        this.seq = seq;
        this.cid = cid;
    }

    public void addProps(String key, String value) {
        // Creating the map lazily lets an event built with null props still take properties; a
        // repeated key replaces its earlier value.
        if (props == null) {
            props = new HashMap<>();
        }
        props.put(key, value);
    }

    /**
     * Both ids are set together, so a call with a null prevTraceId clears any earlier one.
     */
    public void setUbtTraceId(String traceId, String prevTraceId) {
        this.ubtTraceId = traceId;
        this.ubtPrevTraceId = prevTraceId;
    }

    public void setUbtSource(UbtSourceModel ubtSource) {
        this.ubtSource = ubtSource;
    }

    /**
     * One item of propsM: its own properties paired with that item's trace id.
     */
    public static class PropsM {
        public Map<String, String> props;
        public String ubtTraceId;
    }
}

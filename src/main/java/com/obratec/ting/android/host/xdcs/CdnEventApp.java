/*
 * Event record extending EventRecordApp with four plain properties: an attached CdnUserAppInfo, a
 * type, and trace and span identifiers. Each has a getter and setter, and toString lists all four.
 */
package com.obratec.ting.android.host.xdcs;

import androidx.annotation.Keep;

/**
 * 存有事件各字段的类
 */
@Keep
public class CdnEventApp extends EventRecordApp {

    private CdnUserAppInfo props;
    private String type;
    private String traceId;
    private String spanId;
    public void setProps(CdnUserAppInfo props) {
        this.props = props;
    }

    public CdnUserAppInfo getProps() {
        return props;
    }
    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setSpanId(String spanId) {
        this.spanId = spanId;
    }

    public String getSpanId() {
        return spanId;
    }
    @Override
    public String toString() {
        // Only this class's four fields are printed, not those of EventRecordApp; props appears
        // through CdnUserAppInfo's own toString, or as null when unset.
        return "CdnEventApp [" +
                "props=" + props +
                ", type=" + type +
                ", traceId=" + traceId +
                ", spanId=" + spanId +
                "]";
    }
}

/*
 * Holds one native event's identity (service id, page and view ids, seq, cid, creation time) and a
 * mutable property map that the matching methods fill. findPageConfig picks the page's first
 * showing exposure from the config. parseWaitingPageEvent stores that exposure and, for a page
 * exposure, adds prevPage and srcModule from the static strings an H5 page last set.
 * findViewTraceConfigAndPackData attaches the click config and its metaId. The static strings are
 * shared by all events, so the last H5 report applies to every later page exposure.
 */
package com.obratec.ting.android.zalvidor.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A trace event raised on a native page or view (page exposure, click, dialog click), before it is
 * matched with the trace config and turned into an UploadEvent.
 */
public class Event {
    /** Page string and source module last reported by an H5 page (H5TrackParser). */
    private static String externalPrePageStr;
    /**
     * Static, so one value is shared by all events until it is replaced; nothing here clears it
     * after use.
     */
    private static String srcModuleStr;

    private String serviceId;
    private int eventType;
    /**
     * Set when the object is built, not when the event is uploaded.
     */
    private long clientTime = System.currentTimeMillis();
    private long seq;
    private int cid;
    private String pageId;
    private String viewId;
    /**
     * Created empty for each event; getProperties returns this live map, so changes a caller makes
     * land on the event.
     */
    private Map<String, String> properties = new HashMap<>();

    public Map<String, String> greses;
    public ConfigModel.TrackEvent trackEvent;
    public ConfigModel.ExposureEvent exposureEvent;
    public String ubtTraceId;
    public String ubtPrevTraceId;
    public UbtSourceModel ubtSource;

    public static void setExternalPrePageStr(String str) {
        externalPrePageStr = str;
    }

    public static void setSrcModuleStr(String str) {
        srcModuleStr = str;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /** 0 for an event a view raised itself. */
    public int getEventType() {
        return eventType;
    }

    public long getClientTime() {
        return clientTime;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public int getCid() {
        return cid;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    /** The exposure event of the first config of this event's page that shows the page, or null. */
    public ConfigModel.ExposureEvent findPageConfig(ConfigDataModel config) {
        // A null or empty pageId matches nothing, so such an event never gets a page config.
        if (config == null || config.configModels == null || TextUtils.isEmpty(pageId)) {
            return null;
        }
        for (ConfigModel model : config.configModels) {
            // Only configs whose logicPages is filled count, so findLogicPages must have run on
            // them. The first matching config wins: if two configs have page p1 and only the
            // second shows the page, the result is the second config's first showing exposure.
            if (model != null && pageId.equals(model.pageId) && !model.logicPages.isEmpty()) {
                return model.logicPages.get(0);
            }
        }
        return null;
    }

    /**
     * Takes the matched exposure event; a page exposure also carries the page and module an H5 page
     * reported last.
     */
    public void parseWaitingPageEvent(ConfigModel.ExposureEvent exposure) {
        this.exposureEvent = exposure;
        // exposure must be non-null, because isShowPage is called on it.
        if (exposure.isShowPage()) {
            // Empty strings are skipped, so a page reached without an H5 report carries neither
            // key.
            if (!TextUtils.isEmpty(externalPrePageStr)) {
                properties.put("prevPage", externalPrePageStr);
            }
            if (!TextUtils.isEmpty(srcModuleStr)) {
                properties.put("srcModule", srcModuleStr);
            }
        }
    }

    /** Finds the click config of this event's view on its page and puts its meta id on the event. */
    public void findViewTraceConfigAndPackData(ConfigDataModel config) {
        if (config == null || config.configModels == null || TextUtils.isEmpty(pageId)) {
            return;
        }
        for (ConfigModel model : config.configModels) {
            if (model == null || !pageId.equals(model.pageId) || model.trackEvens == null) {
                continue;
            }
            for (ConfigModel.TrackEvent track : model.trackEvens) {
                // TextUtils.equals treats two nulls as equal, so an event with a null viewId
                // matches a click config whose viewId is null.
                if (track != null && TextUtils.equals(track.viewId, viewId)) {
                    trackEvent = track;
                    // metaId is stored as text, so 1024 becomes "1024"; the return ends the search
                    // across all configs at the first match.
                    properties.put("metaId", String.valueOf(track.metaId));
                    return;
                }
            }
        }
    }
}

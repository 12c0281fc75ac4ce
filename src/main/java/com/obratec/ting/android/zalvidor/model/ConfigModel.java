/*
 * Plain fields filled from JSON, plus one derived list: findLogicPages copies the page-showing
 * exposures into logicPages, which Event.findPageConfig then reads. It must therefore run after
 * parsing and before matching.
 */
package com.obratec.ting.android.zalvidor.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Trace configuration of one page (an entry of ConfigDataModel's "configs"): the page id, the
 * key properties that identify it, and its exposure, click and scroll events.
 */
public class ConfigModel extends BaseModel {
    public String pageId;
    /** Entries like {"name": "pageData.pageId", "value": "i12341"}. */
    public List<Map<String, String>> keyProperties;
    public List<ExposureEvent> exposures;
    /**
     * Click configs, matched by viewId in Event.findViewTraceConfigAndPackData; the first match
     * across configs wins.
     */
    public List<TrackEvent> trackEvens;
    public List<Scroll> scrollDepths;
    public List<Scroll> scrolls;
    /** The exposure events that show the page itself; filled by findLogicPages. */
    public List<ExposureEvent> logicPages = new ArrayList<>();

    public void findLogicPages() {
        // Cleared first, so calling it again after exposures change leaves no duplicate or stale
        // entries.
        logicPages.clear();
        if (exposures == null) {
            return;
        }
        for (ExposureEvent exposure : exposures) {
            // Null entries are skipped and the exposure order is kept, so logicPages.get(0) is the
            // first showing exposure.
            if (exposure != null && exposure.isShowPage()) {
                logicPages.add(exposure);
            }
        }
    }

    public static class ExposureEvent {
        public String name;
        public int dataId;
        public int metaId;
        public boolean showPage;

        public boolean isShowPage() {
            return showPage;
        }
    }

    public static class TrackEvent {
        public int metaId;
        public String viewId;
    }

    public static class Scroll {
        public int metaId;
        public List<Integer> scrollPaths;
    }

    public static class DialogView {
        public String dialogId;
        public int metaId;
    }
}

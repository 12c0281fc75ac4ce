/*
 * Keeps page-level trace state for analytics events: a stack and a name-keyed map of PageInfo, the
 * page now shown, and links between event metaIds and page names. recordTrackEvent and
 * recordUploadEvent read clicks and source events and stage the next click, trace id and source on
 * the current page's traceInfo. updateCurrentPage, attachTraceInfo and fillTraceInfo go the other
 * way and copy a page's trace ids and source onto an outgoing UploadEvent. Each of those three
 * calls registerPageMeta, so later events with the same metaId resolve to the same page. The
 * collection fields have no initializers and stay null until a caller assigns them.
 */
package app.helper;

import android.text.TextUtils;
import android.util.SparseArray;

import com.obratec.ting.android.zalvidor.model.ConfigDataModel;
import com.obratec.ting.android.zalvidor.model.ConfigModel;
import com.obratec.ting.android.zalvidor.model.Event;
import com.obratec.ting.android.zalvidor.model.PageInfo;
import com.obratec.ting.android.zalvidor.model.PageTraceInfo;
import com.obratec.ting.android.zalvidor.model.ResouceModel;
import com.obratec.ting.android.zalvidor.model.UbtSourceModel;
import com.obratec.ting.android.zalvidor.model.UploadEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class PageTracer {
    /**
     * Service ids counted as page events; registerPageMeta links pages only for these.
     */
    public static final List pageServiceIds = Arrays.asList(new String[]{"slipPage", "pageview", "pageExit"});
    /**
     * PageInfo per page name; the current page's entry is where getOrCreateTraceId keeps shared
     * trace ids.
     */
    public ConcurrentHashMap pageInfos;
    /**
     * Open pages in order, with the last element the newest; lookups that find no page by metaId
     * fall back to it or search it from the end.
     */
    public LinkedList pageStack;
    /**
     * metaId to the page name it was last registered under; a later registration with the same
     * metaId replaces the name.
     */
    public SparseArray metaPageNames;
    /**
     * Page name to the set of metaIds registered for it; being a set, a repeated metaId is kept
     * once.
     */
    public HashMap pageMetaIds;
    /**
     * Page that the click recorders write next* fields into, and that fillTraceInfo prefers when
     * its currPage matches.
     */
    public PageInfo currentPage;
    public HashSet reportedKeys;
    /**
     * Client time of the last click that produced a source model; plain clicks less than 100 after
     * it are ignored for the source.
     */
    public long lastClickTime;

    /**
     * Returns a trace id that stays fixed for one page and trace metaId. The first call for a
     * trace metaId stores a random UUID in pageInfo.traceIdMap, and later calls return that stored
     * id. A click metaId is mapped through traceClickIdMap to its trace metaId, so the click and
     * its trace share one id. A null page, or a metaId found in neither map, gives null.
     */
    public static String getOrCreateTraceId(PageInfo pageInfo, int ubtMetaId) {
        if (pageInfo == null) {
            return null;
        }
        if (ConfigDataModel.traceMetaIdMap.containsKey(ubtMetaId)) {
            String trackId = (String) pageInfo.traceIdMap.get(ubtMetaId);
            if (trackId == null) {
                trackId = UUID.randomUUID().toString();
                pageInfo.traceIdMap.put(ubtMetaId, trackId);
            }
            return trackId;
        }
        if (ConfigDataModel.clickMetaIdMap.containsKey(ubtMetaId)) {
            return getOrCreateTraceId(pageInfo, ((Integer) ConfigDataModel.traceClickIdMap.get(ubtMetaId)).intValue());
        }
        return null;
    }

    /**
     * True when the metaId takes part in trace ids, either as a trace metaId or as a click metaId.
     */
    public static boolean isUbtMeta(int metaId) {
        return ConfigDataModel.traceMetaIdMap.containsKey(metaId) || ConfigDataModel.clickMetaIdMap.containsKey(metaId);
    }

    /**
     * For click and dialogClick events, sets the current page's nextClick, nextTraceId and
     * nextUbtSource. A missing or zero metaId, or a current page without a name, returns before
     * anything is touched.
     */
    public final void recordTrackEvent(Event event) {
        UbtSourceModel ubtSourceModel;
        ResouceModel resouceModel;
        ConcurrentHashMap concurrentHashMap = this.pageInfos;
        ConfigModel.TrackEvent trackEvent = event.trackEvent;
        if (trackEvent == null || trackEvent.metaId == 0 || this.currentPage == null || this.currentPage.pageName == null) {
            return;
        }
        String str = null;
        // For a ubt metaId with no ubtTraceId property, a shared id is created on the current
        // page's PageInfo for any service id. This happens even when nothing is staged below.
        if (isUbtMeta(event.trackEvent.metaId) && (event.getProperties() == null || !event.getProperties().containsKey("ubtTraceId") || TextUtils.isEmpty((CharSequence) event.getProperties().get("ubtTraceId")))) {
            str = getOrCreateTraceId((PageInfo) concurrentHashMap.get(this.currentPage.pageName), event.trackEvent.metaId);
        }
        if ("click".equals(event.getServiceId()) || "dialogClick".equals(event.getServiceId())) {
            // nextClick is set before the throttle check below, so it changes even when the source
            // is kept.
            this.currentPage.traceInfo.nextClick = event.trackEvent.metaId;
            boolean isUbtMeta = isUbtMeta(event.trackEvent.metaId);
            String str2 = null;
            // A ubtTraceId carried by the event wins; otherwise the page's shared id for this
            // metaId is used. A non-ubt metaId stages a null nextTraceId.
            if (isUbtMeta) {
                if (event.getProperties() != null) {
                    str2 = (String) event.getProperties().get("ubtTraceId");
                }
                if (TextUtils.isEmpty(str2)) {
                    str2 = getOrCreateTraceId((PageInfo) concurrentHashMap.get(this.currentPage.pageName), event.trackEvent.metaId);
                }
            }
            this.currentPage.traceInfo.nextTraceId = str2;
            ConfigModel.TrackEvent trackEvent2 = event.trackEvent;
            // A source model is built only when gResoucesMap holds a resource whose own metaId
            // equals the event's. The model keeps just the properties named in the resource's
            // attrs that have non-null values; for example, attrs [a, b] and properties {a=1, c=2}
            // give props {a=1}.
            if (trackEvent2 != null && (resouceModel = ConfigDataModel.gResoucesMap.get(trackEvent2.metaId)) != null && resouceModel.metaId == event.trackEvent.metaId) {
                Map properties = event.getProperties();
                List list = resouceModel.attrs;
                ubtSourceModel = new UbtSourceModel();
                ubtSourceModel.metaId = event.trackEvent.metaId;
                // With no properties or no attrs, the model carries only its metaId.
                if (properties != null && list != null && !list.isEmpty()) {
                    ubtSourceModel.props = new HashMap(8);
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        String attr = (String) it.next();
                        String str3 = (String) properties.get(attr);
                        if (str3 != null) {
                            ubtSourceModel.props.put(attr, str3);
                        }
                    }
                }
            } else {
                ubtSourceModel = null;
            }
            // A click with a source restarts the 100 window. A click without one inside the window
            // returns early and keeps the earlier nextUbtSource. For example, a source click at
            // 1000 followed by a plain click at 1050 keeps the source, while a plain click at 1150
            // sets it to null.
            if (ubtSourceModel != null) {
                this.lastClickTime = event.getClientTime();
            } else if (event.getClientTime() - this.lastClickTime < 100) {
                return;
            }
            this.currentPage.traceInfo.nextUbtSource = ubtSourceModel;
        }
    }

    /**
     * Does the same staging as recordTrackEvent but for UploadEvents. Events flagged isUbtSource
     * also stage their own props as the source, and they change nextClick only if they are clicks.
     */
    public final void recordUploadEvent(UploadEvent uploadEvent) {
        UbtSourceModel ubtSourceModel = null;
        String str;
        if (uploadEvent == null || uploadEvent.metaId == 0 || this.currentPage == null) {
            return;
        }
        String str2 = null;
        if (isUbtMeta(uploadEvent.metaId)) {
            Map map = uploadEvent.props;
            String str3 = map == null ? null : (String) map.get("ubtTraceId");
            // A trace id is created only when the event has none and the current page has a name.
            // A page name missing from pageInfos yields null, and a non-ubt metaId leaves str2
            // null.
            if (TextUtils.isEmpty(str3) && !TextUtils.isEmpty(this.currentPage.pageName)) {
                PageInfo pageInfo = (PageInfo) this.pageInfos.get(this.currentPage.pageName);
                Map map2 = uploadEvent.props;
                if (map2 == null) {
                    str = null;
                } else {
                    str = (String) map2.get("ubtTraceId");
                }
                if (TextUtils.isEmpty(str)) {
                    str = getOrCreateTraceId(pageInfo, uploadEvent.metaId);
                }
                str3 = str;
            }
            str2 = str3;
        }
        if ("click".equals(uploadEvent.serviceId) || "dialogClick".equals(uploadEvent.serviceId)) {
            this.currentPage.traceInfo.nextClick = uploadEvent.metaId;
        }
        if ("click".equals(uploadEvent.serviceId) || "dialogClick".equals(uploadEvent.serviceId) || uploadEvent.isUbtSource) {
            // shouldClearPrevSource forces a null nextTraceId, even for a ubt metaId that has an
            // id.
            this.currentPage.traceInfo.nextTraceId = (isUbtMeta(uploadEvent.metaId) && !uploadEvent.shouldClearPrevSource) ? str2 : null;
            // A self-declared source takes the event's metaId, props map and clear flag as they
            // are, without filtering through resource attrs.
            if (uploadEvent.isUbtSource) {
                ubtSourceModel = new UbtSourceModel();
                ubtSourceModel.metaId = uploadEvent.metaId;
                ubtSourceModel.props = uploadEvent.props;
                ubtSourceModel.shouldClearPrevSource = uploadEvent.shouldClearPrevSource;
            } else {
                // Otherwise the source is built from resource attrs as in recordTrackEvent, or
                // stays null.
                ResouceModel resouceModel = ConfigDataModel.gResoucesMap.get(uploadEvent.metaId);
                if (resouceModel != null && resouceModel.metaId == uploadEvent.metaId) {
                    Map map3 = uploadEvent.props;
                    List list = resouceModel.attrs;
                    ubtSourceModel = new UbtSourceModel();
                    ubtSourceModel.metaId = uploadEvent.metaId;
                    if (map3 != null && list != null && !list.isEmpty()) {
                        ubtSourceModel.props = new HashMap(8);
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            String attr = (String) it.next();
                            String str4 = (String) map3.get(attr);
                            if (str4 != null) {
                                ubtSourceModel.props.put(attr, str4);
                            }
                        }
                    }
                }
            }
            // The 100 window applies only to click types; a non-click isUbtSource event always
            // overwrites nextUbtSource.
            if ("click".equals(uploadEvent.serviceId) || "dialogClick".equals(uploadEvent.serviceId)) {
                if (ubtSourceModel == null) {
                    if (uploadEvent.clientTime - this.lastClickTime < 100) {
                        return;
                    }
                } else {
                    this.lastClickTime = uploadEvent.clientTime;
                }
            }
            this.currentPage.traceInfo.nextUbtSource = ubtSourceModel;
        }
    }

    /**
     * Copies trace ids and source from the page that matches the event onto the event. It needs
     * props with a currPage and a non-empty pageStack; without them, or when no page matches, the
     * event is left as it is.
     */
    public final synchronized void attachTraceInfo(UploadEvent uploadEvent) {
        if (uploadEvent == null) {
            return;
        }
        Map map = uploadEvent.props;
        if (map != null) {
            if (this.pageStack.size() == 0) {
                return;
            }
            String str = (String) map.get("currPage");
            if (str == null) {
                return;
            }
            // A page registered for this metaId wins over currPage matching, but only while it is
            // still present in pageInfos.
            String str2 = (String) this.metaPageNames.get(uploadEvent.metaId);
            if (str2 != null) {
                PageInfo pageInfo = (PageInfo) this.pageInfos.get(str2);
                if (pageInfo != null) {
                    PageTraceInfo pageTraceInfo = pageInfo.traceInfo;
                    uploadEvent.ubtPrevTraceId = pageTraceInfo.prevTraceId;
                    uploadEvent.ubtTraceId = pageTraceInfo.currTraceId;
                    uploadEvent.ubtSource = pageTraceInfo.ubtSource;
                    registerPageMeta(uploadEvent, pageInfo);
                    return;
                }
            }
            // Searches from the newest page down, so the most recent page with this currPage wins
            // when several share it.
            for (int size = this.pageStack.size() - 1; size >= 0; size--) {
                PageInfo pageInfo2 = (PageInfo) this.pageStack.get(size);
                if (str.equals(pageInfo2.currPage)) {
                    PageTraceInfo pageTraceInfo2 = pageInfo2.traceInfo;
                    uploadEvent.ubtPrevTraceId = pageTraceInfo2.prevTraceId;
                    uploadEvent.ubtTraceId = pageTraceInfo2.currTraceId;
                    uploadEvent.ubtSource = pageTraceInfo2.ubtSource;
                    registerPageMeta(uploadEvent, pageInfo2);
                    return;
                }
            }
        }
    }

    /**
     * Marks the newest stacked page as showing currPage. Then it stamps trace ids, source and
     * newPageId onto the event from the page registered for its metaId, or from that newest page
     * if none is registered. Props with a currPage and a non-empty stack are required.
     */
    public final synchronized void updateCurrentPage(UploadEvent uploadEvent) {
        if (uploadEvent == null) {
            return;
        }
        Map map = uploadEvent.props;
        if (map != null) {
            if (this.pageStack.size() == 0) {
                return;
            }
            String str = (String) map.get("currPage");
            if (str == null) {
                return;
            }
            PageInfo pageInfo = (PageInfo) this.pageStack.getLast();
            // The newest page gets the currPage even when the registered page is used below.
            pageInfo.currPage = str;
            String str2 = (String) this.metaPageNames.get(uploadEvent.metaId);
            if (str2 != null) {
                PageInfo pageInfo2 = (PageInfo) this.pageInfos.get(str2);
                if (pageInfo2 != null) {
                    pageInfo = pageInfo2;
                }
            }
            if (pageInfo == null) {
                pageInfo = (PageInfo) this.pageStack.getLast();
            }
            pageInfo.currPage = str;
            PageTraceInfo pageTraceInfo = pageInfo.traceInfo;
            uploadEvent.ubtPrevTraceId = pageTraceInfo.prevTraceId;
            uploadEvent.ubtTraceId = pageTraceInfo.currTraceId;
            uploadEvent.ubtSource = pageTraceInfo.ubtSource;
            // An empty newPageId is not written, so any value already in props stays.
            if (!TextUtils.isEmpty(pageInfo.newPageId)) {
                uploadEvent.props.put("newPageId", pageInfo.newPageId);
            }
            registerPageMeta(uploadEvent, pageInfo);
        }
    }

    /**
     * Links metaId and page name both ways, but only for slipPage, pageview and pageExit events.
     * pageInfo must not be null, since its pageName is read.
     */
    public final void registerPageMeta(UploadEvent uploadEvent, PageInfo pageInfo) {
        HashMap hashMap = this.pageMetaIds;
        if (uploadEvent == null || pageServiceIds == null || !pageServiceIds.contains(uploadEvent.serviceId)) {
            return;
        }
        int i = uploadEvent.metaId;
        String str2 = pageInfo.pageName;
        // A page without a name registers nothing.
        if (str2 != null) {
            this.metaPageNames.put(i, str2);
            HashSet hashSet = (HashSet) hashMap.get(str2);
            if (hashSet == null) {
                hashSet = new HashSet();
                hashMap.put(str2, hashSet);
            }
            hashSet.add(Integer.valueOf(i));
        }
    }

    /**
     * Fills the event's trace ids, source and sometimes newPageId from the page that best matches
     * it, with no props or currPage preconditions. The page is found first by metaId registration
     * and otherwise as the newest stacked page, both read under the lock.
     */
    public final void fillTraceInfo(UploadEvent uploadEvent) {
        String str;
        String str2;
        String str3;
        String str4 = null;
        PageInfo pageInfo;
        int i = uploadEvent.metaId;
        synchronized (this) {
            PageInfo pageInfo2 = null;
            String str5 = (String) this.metaPageNames.get(i);
            if (str5 != null) {
                pageInfo2 = (PageInfo) this.pageInfos.get(str5);
            }
            if (pageInfo2 == null && !this.pageStack.isEmpty()) {
                pageInfo2 = (PageInfo) this.pageStack.getLast();
            }
            pageInfo = pageInfo2;
        }
        // currentPage replaces the page found above when none was found, when that page has no
        // currPage, or when both show the same currPage. A page showing a different currPage is
        // kept.
        PageInfo pageInfo3 = this.currentPage;
        if (pageInfo3 != null) {
            if (pageInfo == null) {
                pageInfo = pageInfo3;
            } else {
                String str6 = pageInfo.currPage;
                if (str6 == null || str6.equals(pageInfo3.currPage)) {
                    pageInfo = pageInfo3;
                }
            }
        }
        // Nothing is filled when no named page is found.
        if (pageInfo == null || pageInfo.pageName == null) {
            return;
        }
        boolean isUbtMeta = isUbtMeta(uploadEvent.metaId);
        PageTraceInfo pageTraceInfo = pageInfo.traceInfo;
        String str7 = pageTraceInfo.currTraceId;
        String str8 = pageTraceInfo.prevTraceId;
        // For a ubt metaId the chain advances by one: the page's currTraceId becomes the event's
        // prev id. The event's own ubtTraceId, or else the page's shared id, becomes its trace id.
        // For example, page curr=A and prev=P with new id B give trace B and prev A, while a
        // non-ubt metaId gives trace A and prev P. The page's traceInfo itself is not changed.
        if (isUbtMeta) {
            PageInfo pageInfo4 = (PageInfo) this.pageInfos.get(pageInfo.pageName);
            Map map = uploadEvent.props;
            String str9 = map == null ? null : (String) map.get("ubtTraceId");
            if (TextUtils.isEmpty(str9)) {
                str = getOrCreateTraceId(pageInfo4, uploadEvent.metaId);
            } else {
                str = str9;
            }
            str2 = str7;
            str7 = str;
            str3 = str2;
        } else {
            str3 = str8;
        }
        // For batched events with propsM, only entries lacking a trace id get one, and
        // uploadEvent.ubtTraceId is left untouched.
        List list = uploadEvent.propsM;
        if (list != null) {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                UploadEvent.PropsM propsM = (UploadEvent.PropsM) it.next();
                if (propsM.ubtTraceId == null) {
                    propsM.ubtTraceId = str7;
                }
            }
        } else {
            uploadEvent.ubtTraceId = str7;
        }
        uploadEvent.ubtPrevTraceId = str3;
        // slipPage events keep whatever ubtSource they already carry.
        if (!"slipPage".equals(uploadEvent.serviceId)) {
            uploadEvent.ubtSource = pageInfo.traceInfo.ubtSource;
        }
        registerPageMeta(uploadEvent, pageInfo);
        // newPageId is written only for slipPage and click events while currentPage has one. The
        // value comes from currentPage when its currPage is set, and it can be written as null
        // when no stacked page qualifies.
        if (("slipPage".equals(uploadEvent.serviceId) || "click".equals(uploadEvent.serviceId)) && (pageInfo3 = this.currentPage) != null && !TextUtils.isEmpty(pageInfo3.newPageId)) {
            Map map2 = uploadEvent.props;
            synchronized (this) {
                if (TextUtils.isEmpty(this.currentPage.currPage)) {
                    // Falls back to the newest stacked page that has a current page set.
                    Iterator descendingIterator = this.pageStack.descendingIterator();
                    while (descendingIterator.hasNext()) {
                        PageInfo pageInfo5 = (PageInfo) descendingIterator.next();
                        if (pageInfo5 != null && !TextUtils.isEmpty(pageInfo5.currPage)) {
                            str4 = pageInfo5.newPageId;
                            break;
                        }
                    }
                } else {
                    str4 = this.currentPage.newPageId;
                }
            }
            if (map2 != null) {
                map2.put("newPageId", str4);
            }
        }
    }
}

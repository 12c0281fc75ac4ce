/*
 * Builds upload events from page exposures and web log strings, records them in the shared trace
 * state, and feeds messages to a TraceEventHandler whose looper runs on a HandlerThread started in
 * the constructor. setConfig stores the volatile config under this object's lock and replays
 * pendingEvents as what-4 messages, while TraceEventHandler reads the config without locking.
 * parseWebLog posts what-55 messages, and handleExposureEvent hands its UploadEvent to
 * saveAndUpload, which routes it by serviceId. toJsonSafely serializes with retries, and
 * trimEventDb prunes an SQLite events table through the given wrapper.
 */
package zalvidor;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.obratec.ting.android.zalvidor.model.ConfigDataModel;
import com.obratec.ting.android.zalvidor.model.ConfigModel;
import com.obratec.ting.android.zalvidor.model.Event;
import com.obratec.ting.android.zalvidor.model.UploadEvent;

import app.helper.PageTracer;
import common.ArgumentChecks;
import database.SqliteWrapper;
import events.UploadEventHolder;
import navigation.PageStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.regex.Pattern;

public final class TraceManager {
    public final TraceEventHandler eventHandler;
    public boolean debugMode;
    /**
     * Captured once when the class loads; handleExposureEvent passes it into each UploadEvent it
     * builds.
     */
    public static final long initTimeMillis = System.currentTimeMillis();
    public static final int defaultLevel = 0;
    /**
     * TraceEventHandler acts on what-4 Event messages only while this is true and config is
     * non-null.
     */
    public boolean paused = false;
    public final AtomicIntegerArray counters = new AtomicIntegerArray(2);
    public final AtomicBoolean uploading = new AtomicBoolean(false);
    public long lastUploadTime = System.currentTimeMillis();
    public final Gson gson = new Gson();
    public boolean initialized = false;

    /**
     * Holds events for setConfig to replay; it may be null, and setConfig checks for that before
     * using it.
     */
    public CopyOnWriteArrayList pendingEvents;
    /**
     * Volatile, so a config set on one thread is seen by dispatchMessage and handleExposureEvent
     * on other threads without taking the lock.
     */
    public volatile ConfigDataModel config = null;

    public TraceManager() {
        new LinkedList();
        new ConcurrentHashMap();
        HandlerThread handlerThread = new HandlerThread("xm_trace_event_thread");
        // 10 is the highest java.lang.Thread priority.
        handlerThread.setPriority(10);
        // Started before getLooper below, which returns null for a HandlerThread that is not
        // alive; messages sent through eventHandler are then handled on this thread.
        handlerThread.start();
        this.eventHandler = new TraceEventHandler(this, handlerThread.getLooper());
    }

    /**
     * Reads the content column of up to 200 rows, newest _id first, then deletes that many rows in
     * the same order; if the query throws, the list stays empty and nothing is deleted.
     */
    public final void trimEventDb(SqliteWrapper eventDataBaseHelper) {
        // The wrapper's db field must hold an SQLiteDatabase, or this cast throws
        // ClassCastException.
        SQLiteDatabase writableDatabase = (SQLiteDatabase) eventDataBaseHelper.db;
        ArrayList arrayList = new ArrayList(50);
        try {
            Cursor cursorRawQuery = writableDatabase.rawQuery("select * from events order by _id desc Limit 200", null);
            if (cursorRawQuery.moveToFirst()) {
                do {
                    arrayList.add(cursorRawQuery.getString(cursorRawQuery.getColumnIndex("content")));
                } while (cursorRawQuery.moveToNext());
            }
            cursorRawQuery.close();
        } catch (Exception e3) {
            e3.getMessage();
        }
        int size = arrayList.size();
        if (size > 0) {
            Iterator it = arrayList.iterator();
            if (it.hasNext()) {
                UploadEvent uploadEvent = (UploadEvent) this.gson.fromJson((String) it.next(), UploadEvent.class);
            }
            arrayList.clear();
            // Example: 37 rows read gives "delete from events order by _id desc limit 37"; a
            // failing delete is swallowed and the method returns.
            String str = "delete from events order by _id desc limit " + size;
            try {
                if (writableDatabase.compileStatement(str).executeUpdateDelete() <= 0 || size <= 200) {
                    return;
                }
            } catch (Exception e) {
                e.getMessage();
                return;
            }
            trimEventDb(eventDataBaseHelper);
        }
    }

    public final void handleExposureEvent(Event event) {
        // Nothing is built unless findPageConfig returns a match and event.exposureEvent then has
        // a name.
        ConfigModel.ExposureEvent eventObj = event.findPageConfig(this.config);
        if (eventObj != null) {
            event.parseWaitingPageEvent(eventObj);
            if (event.exposureEvent.name != null) {
                if (event.getSeq() == 0) {
                    event.setSeq(0L);
                }
                ConfigModel.ExposureEvent exposureEvent = event.exposureEvent;
                // Name, dataId and metaId come from event.exposureEvent; client time, properties,
                // seq and cid come from the event itself.
                UploadEvent uploadEvent = new UploadEvent(event.exposureEvent.name, event.getClientTime(), exposureEvent.dataId, exposureEvent.metaId, event.getProperties(), false, initTimeMillis, event.greses, event.getSeq(), event.getCid());
                if (TextUtils.equals(event.getServiceId(), "pageview") && event.exposureEvent.isShowPage()) {
                    if (PageStack.currentPage.get() != null) {
                        throw new ClassCastException();
                    }
                    if (!TextUtils.isEmpty(null)) {
                        uploadEvent.addProps("currPage", null);
                    }
                    CopyOnWriteArrayList copyOnWriteArrayList = PageStack.pages;
                    int size = copyOnWriteArrayList.size();
                    if (size > 1) {
                        size -= 2;
                        copyOnWriteArrayList.get(size).getClass();
                        throw new ClassCastException();
                    }
                    if (PageStack.previousPage.get() != null) {
                        throw new ClassCastException();
                    }
                    if (!TextUtils.isEmpty(null)) {
                        uploadEvent.addProps("prevPage", null);
                    }
                }
                // Trace ids and source are copied last, just before the event goes to
                // saveAndUpload.
                uploadEvent.setUbtTraceId(event.ubtTraceId, event.ubtPrevTraceId);
                uploadEvent.setUbtSource(event.ubtSource);
                saveAndUpload(uploadEvent);
            }
        }
    }

    public final void parseWebLog(String str) {
        Object obj = null;
        parse:
        {
            if (str != null) {
                try {
                    // Input is "key=value" pairs joined by "&&"; with fewer than two parts,
                    // nothing is dispatched.
                    String[] strArrSplit = str.split("&&");
                    if (strArrSplit.length <= 1) {
                        break parse;
                    }
                    String logStr = null;
                    String type = null;
                    String subType = null;
                    for (int i = 0; i < strArrSplit.length; i++) {
                        String str4 = strArrSplit[i];
                        if (str4 != null) {
                            // logStr is matched case-insensitively and the last one wins; type and
                            // subType are matched exactly and the first one wins, because of the
                            // null checks.
                            if (str4.toLowerCase().startsWith("logStr=".toLowerCase())) {
                                logStr = str4.substring(7);
                            } else if (str4.startsWith("type=") && type == null) {
                                type = str4.substring(5);
                            } else if (str4.startsWith("subType=") && subType == null) {
                                subType = str4.substring(8);
                            }
                        }
                    }
                    // Only vtTrack and ubt_web logs with all three keys become events; other
                    // input, or a failure caught below, still dispatches an UploadEventHolder with
                    // no event.
                    if (type != null && subType != null && logStr != null && ("vtTrack".equals(type) || "ubt_web".equals(type))) {
                        if (ArgumentChecks.gson == null) {
                            ArgumentChecks.gson = new Gson();
                        }
                        // Example: "type=ubt_web&&subType=slipPage&&logStr={...}" decodes the JSON
                        // into an UploadEvent and sets its serviceId to slipPage.
                        UploadEvent uploadEvent2 = (UploadEvent) ArgumentChecks.gson.fromJson(logStr, UploadEvent.class);
                        uploadEvent2.serviceId = subType;
                        // A slipPage ubt_web event whose props map exists but lacks
                        // isDuplicateView gets that key set to "3"; a null map is left alone.
                        if ("slipPage".equals(subType) && "ubt_web".equals(type)) {
                            Map<String, String> props = uploadEvent2.props;
                            if (props != null && !props.containsKey("isDuplicateView")) {
                                TraceManagerHolder.manager.getClass();
                                // Lazily create the shared instance
                                if (AppUtils.instance == null) {
                                    synchronized (AppUtils.class) {
                                        if (AppUtils.instance == null) {
                                            AppUtils appUtils = new AppUtils(0);
                                            new LinkedList();
                                            AppUtils.instance = appUtils;
                                        }
                                    }
                                }
                                AppUtils appUtilsA = AppUtils.instance;
                                Map<String, String> map = uploadEvent2.props;
                                synchronized (appUtilsA) {
                                    if (map != null) {
                                        map.isEmpty();
                                    }
                                }
                                if (!uploadEvent2.props.containsKey("isDuplicateView")) {
                                    uploadEvent2.props.put("isDuplicateView", "3");
                                }
                            }
                        }
                        // clientTime is stamped with the current time only for events with a
                        // positive metaId and no time of their own.
                        if (uploadEvent2.metaId > 0 && uploadEvent2.clientTime == 0) {
                            uploadEvent2.clientTime = System.currentTimeMillis();
                        }
                        UploadEventHolder holder = new UploadEventHolder();
                        obj = holder;
                        holder.event = uploadEvent2;
                        break parse;
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                obj = new UploadEventHolder();
            }
        }
        if (obj == null) {
            return;
        }
        // The message is obtained from the handler so that it targets it; dispatchMessage
        // preprocesses it on this thread before enqueueing it.
        eventHandler.dispatchMessage(eventHandler.handler.obtainMessage(55, obj));
    }

    /**
     * Synchronized on this object, like setConfig, so state updates from different threads happen
     * one at a time; null is ignored.
     */
    public final synchronized void saveAndUpload(UploadEvent uploadEvent) {
        if (uploadEvent == null) {
            return;
        }
        // pageview updates the current page, pageExit gets trace info attached, and every other
        // serviceId is recorded as an upload event.
        if ("pageview".equals(uploadEvent.serviceId)) {
            app.helper.TraceStateHolder.state.updateCurrentPage(uploadEvent);
        } else if ("pageExit".equals(uploadEvent.serviceId)) {
            app.helper.TraceStateHolder.state.attachTraceInfo(uploadEvent);
        } else {
            app.helper.TraceStateHolder.state.recordUploadEvent(uploadEvent);
        }
        if (TextUtils.isEmpty(toJsonSafely(uploadEvent))) {
            return;
        }
    }

    public final synchronized void setConfig(ConfigDataModel configDataModel) {
        this.config = configDataModel;
        CopyOnWriteArrayList copyOnWriteArrayList = this.pendingEvents;
        if (copyOnWriteArrayList != null && copyOnWriteArrayList.size() > 0) {
            // Each event that waited for the config goes to the event thread (what 4, page and click
            // events), then the list is emptied.
            Iterator it = this.pendingEvents.iterator();
            while (it.hasNext()) {
                Event event = (Event) it.next();
                eventHandler.dispatchMessage(eventHandler.handler.obtainMessage(4, event));
            }
            this.pendingEvents.clear();
        }
    }

    public final String toJsonSafely(UploadEvent uploadEvent) {
        Exception e = null;
        String str = null;
        // Tries Gson up to 3 times and returns the first non-empty result. If every try gives an
        // empty string without throwing, that value is returned; if every try throws, null is.
        for (int i = 3; i > 0; i--) {
            try {
                str = this.gson.toJson(uploadEvent);
                if (!TextUtils.isEmpty(str)) {
                    return str;
                }
            } catch (Exception e2) {
                e = e2;
                e.getMessage();
            }
        }
        // Only when every try threw is an error map built, holding the metaId and the last
        // exception's message.
        if (TextUtils.isEmpty(str) && e != null) {
            HashMap hashMap = new HashMap();
            hashMap.put("result", "saveAndUploadData uploadEvent toJson fail metaid: " + uploadEvent.metaId);
            StringBuilder sb = new StringBuilder("");
            String message = e.getMessage();
            if (message != null) {
                // Newlines become spaces so the message stays on one line.
                message = Pattern.compile("\n").matcher(message).replaceAll(" ");
            }
            sb.append(message);
            hashMap.put("errMsg", sb.toString());
        }
        return str;
    }
}

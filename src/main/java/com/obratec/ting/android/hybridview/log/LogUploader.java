/*
 * Singleton that takes hybrid-page log events from any thread, tags each with an actionId and
 * hands it to a background HandlerThread, where it is either reported through StatService or
 * appended to a local file. A bit mask (logFlag) decides which event flags are uploaded. Flags
 * outside it fall back to a second mask (fileKeepLogFlag) for file keeping, and are dropped if
 * neither mask matches. On the worker thread, items whose host is in the filter list are skipped.
 * Uploaded items are remembered per key and flag, so an identical repeat is not reported again.
 */
package com.obratec.ting.android.hybridview.log;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.SparseArray;

import com.obratec.ting.android.hybridview.service.StatService;
import com.obratec.ting.android.xmutil.LoggerFileKeeper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class LogUploader {
    /**
     * 用来区分日志类型
     */
    static final int LOG_UPLOAD = 1;
    static final int LOG_FILE_KEEP = 2;
    /**
     * LRU缓存最大值，每个key缓存了一个sparseArray数组
     */
    private static final int LRU_MAX_CACHE_SIZE = 10;
    private static final String[] ERROR_IGNORE_FILE_ARRAY = {"ico", "jpg", "jpeg", "png", "webp"};//忽略错误的文件类型
    /**
     * Maps key to (logFlag to last uploaded item); within this class it is read and written only
     * on the worker thread.
     */
    LruCache<String, SparseArray<HybridViewLogItem>> uploadItemCache;
    List<String> hostUploadFilterList;

    LoggerFileKeeper loggerFileKeeper;
    private boolean hasFileKeepInit;
    HandlerThread handlerThread;
    LogHandler logHandler;
    /**
     * Default 7 sets bits 1, 2 and 4, so page errors, component events and HTTP errors upload,
     * while console info (8) and page opens (16) do not.
     */
    private int logFlag = 7;

    /**
     * Default 0 means events that are not uploaded are discarded until a caller sets file-keep
     * bits.
     */
    private int fileKeepLogFlag = 0;


    public static class Inner {
        /**
         * Holder-class idiom: the instance, and with it the worker thread, is created when Inner
         * is first initialized, normally on the first getInstance call.
         */
        private static LogUploader instance = new LogUploader();

        private Inner() {
        }
    }

    public static LogUploader getInstance() {
        return Inner.instance;
    }

    /**
     * Each instance starts its own HandlerThread, and every queued item for it is processed one at
     * a time on that thread.
     */
    public LogUploader(int cacheSize) {
        this.uploadItemCache = new LruCache<>(cacheSize);
        this.hostUploadFilterList = new ArrayList<>();
        handlerThread = new HandlerThread("HybridView-LogUploader");
        handlerThread.start();
        logHandler = new LogHandler(handlerThread.getLooper(), this);
    }

    private LogUploader() {
        this(LRU_MAX_CACHE_SIZE);
    }

    /**
     * True only when the cache holds an item under the same key and flag slot whose key and
     * content are equal; equals ignores logFlag, so the flag matters only through the SparseArray
     * slot.
     */
    private boolean isCacheUploaded(HybridViewLogItem logItem) {
        if (logItem != null && !TextUtils.isEmpty(logItem.key)) {
            SparseArray<HybridViewLogItem> sparseArray = uploadItemCache.get(logItem.key);
            if (sparseArray != null) {
                HybridViewLogItem sparseArrayItem = sparseArray.get(logItem.logFlag);
                //判断缓存的Item与上报的Item是否相同
                if (sparseArrayItem != null && sparseArrayItem.equals(logItem)) {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Does not add to the cache, so it skips only items an earlier upload already recorded; before
     * init is called the write does nothing.
     */
    private void logItemFileKeep(HybridViewLogItem logItem) {
        if (logItem != null && !isCacheUploaded(logItem)) {
            if (!filter(logItem.key)) {
                logToSd(logItem);
            }

        }
    }

    /**
     * Caches the item before reporting it, so the next identical item for the same key and flag is
     * skipped.
     */
    private void logItemUpload(HybridViewLogItem logItem) {
        if (logItem != null && !isCacheUploaded(logItem)) {
            if (!filter(logItem.key)) {
                putToCache(logItem);
                StatService.getInstance().stat(logItem.content);
            }
        }
    }


    private boolean logOut(int logFlag) {
        // Example: with logFlag 7, flag 4 gives 7 & 4 = 4, so true; flag 8 gives 7 & 8 = 0, so
        // false.
        return (this.logFlag & logFlag) != 0;
    }

    private void logToSd(HybridViewLogItem logItem) {
        if (loggerFileKeeper != null) {
            try {
                // Line format is the key in brackets, a tab, the flag, a tab, then the content
                // map's toString, or empty text when content is null.
                loggerFileKeeper.logToSd(new StringBuilder().append("[").append(logItem.key).append("]\t").append(logItem.logFlag).append("\t").append(logItem.content !=
                        null ? logItem.content.toString() : "").toString());
            } catch (Throwable throwable) {
                // Any Throwable from the file writer is printed and swallowed, so the worker
                // thread keeps running.
                throwable.printStackTrace();
            }

        }
    }

    /**
     * A new key gets its own SparseArray; for an existing key the flag slot is overwritten, so
     * only the latest item per key and flag is kept.
     */
    private void putToCache(HybridViewLogItem logItem) {

        if (logItem != null && !TextUtils.isEmpty(logItem.key)) {
            SparseArray<HybridViewLogItem> sparseArray = uploadItemCache.get(logItem.key);
            if (sparseArray == null) {
                sparseArray = new SparseArray<>();
                sparseArray.put(logItem.logFlag, logItem);
                uploadItemCache.put(logItem.key, sparseArray);
            } else {
                sparseArray.put(logItem.logFlag, logItem);
            }
        }
    }

    public void addFilterHost(List<String> hostList) {
        if (hostList == null) {
            return;
        }
        // Hosts accumulate across calls; nothing in this class removes them.
        hostUploadFilterList.addAll(hostList);
    }

    /**
     * Compares the host of key, parsed as a URI, with each listed host exactly and
     * case-sensitively; a key with no host part is never filtered.
     */
    public boolean filter(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        String host = Uri.parse(key).getHost();
        if (TextUtils.isEmpty(host))
            return false;
        for (String s : hostUploadFilterList) {
            if (TextUtils.equals(s, host))
                return true;

        }
        return false;
    }

    /**
     * Only the first call takes effect. Files go under the app's external files directory
     * "hybrid", or the internal files directory when external storage is unavailable.
     */
    public void init(Context context) {
        if (hasFileKeepInit)
            return;
        File hybridFile = context.getExternalFilesDir("hybrid");
        String hybridFilePath = hybridFile != null ? hybridFile.getPath() : context.getFilesDir().getPath();

        loggerFileKeeper = new LoggerFileKeeper(hybridFilePath, "hybrid_local_keep");
        hasFileKeepInit = true;
    }

    /**
     * Compares the text after the last dot with the image suffixes, ignoring case; for example, a
     * URL ending in "logo.PNG" gives the suffix "PNG", which matches "png".
     */
    public boolean isMatchHttpErrorIgnoreFile(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        int index = url.lastIndexOf(".");
        if (index == -1)
            return false;

        String fileSuffix = url.substring(index + 1);

        for (String s : ERROR_IGNORE_FILE_ARRAY) {
            if (fileSuffix.equalsIgnoreCase(s)) {
                return true;
            }
        }
        return false;
    }


    public void setFileKeepLogFlag(int logFlag) {
        this.fileKeepLogFlag = logFlag;
    }

    public void setLogFlag(int logFlag) {
        this.logFlag = logFlag;
    }

    public void setAllLogFlag(int logFlag, int fileKeepLogFlag) {
        this.logFlag = logFlag;
        this.fileKeepLogFlag = fileKeepLogFlag;
    }


    public void sendCompDown(String key, Map<String, Object> content) {
        if (content == null || TextUtils.isEmpty(key)) {
            return;
        }
        // Mutates the caller's map. Flag 2 is in the default mask, so this uploads unless logFlag
        // is changed.
        content.put("actionId", UploadActionType.HYBRID_COMP_DOWN);

        sendLogToUpload(LOG_FILE_KEEP, key, content);
    }

    public void sendCompError(String key, Map<String, Object> content) {
        if (content == null || TextUtils.isEmpty(key)) {
            return;
        }
        content.put("actionId", UploadActionType.HYBRID_PAGE_FAIL);

        sendLogToUpload(LOG_FILE_KEEP, key, content);
    }

    public void sendConsoleError(String key, Map<String, Object> content) {
        if (content == null || TextUtils.isEmpty(key)) {
            return;
        }
        content.put("actionId", UploadActionType.H5_CONSOLE_INFO);
        // Flag 8 is outside the default mask 7, so by default this goes to sendLogToSd and is
        // dropped while fileKeepLogFlag is 0.
        sendLogToUpload(8, key, content);
    }


    public void sendHttpError(String key, Map<String, Object> content) {
        if (content == null || TextUtils.isEmpty(key)) {
            return;
        }
        content.put("actionId", UploadActionType.HYBRID_PAGE_FAIL);
        sendLogToUpload(4, key, content);
    }

    /**
     * Queues the item for file keeping only when fileKeepLogFlag shares a bit with logFlag; unlike
     * the send helpers, content may be null here.
     */
    public void sendLogToSd(int logFlag, String key, Map<String, Object> content) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if ((fileKeepLogFlag
                & logFlag) != 0) {
            Message message = logHandler.obtainMessage();
            message.what = LOG_FILE_KEEP;
            message.obj = new HybridViewLogItem(key, logFlag, content);
            logHandler.sendMessage(message);
        }
    }

    /**
     * Only queues a message, so the calling thread never waits on filtering, caching or
     * StatService.
     */
    public void sendLogToUpload(int logFlag, String key, Map<String, Object> content) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (!logOut(logFlag)) {
            sendLogToSd(logFlag, key, content);
            return;
        }
        Message message = logHandler.obtainMessage();
        message.what = LOG_UPLOAD;
        message.obj = new HybridViewLogItem(key, logFlag, content);
        logHandler.sendMessage(message);
    }

    public void sendOpenPage(String key, Map<String, Object> content) {
        if (content == null || TextUtils.isEmpty(key)) {
            return;
        }
        content.put("actionId", UploadActionType.HYBRID_PAGE_OPEN);
        // Flag 16 is also outside the default mask, so page opens are not uploaded by default.
        sendLogToUpload(16, key, content);
    }

    public void sendPageError(String key, Map<String, Object> content) {
        if (content == null || TextUtils.isEmpty(key)) {
            return;
        }
        content.put("actionId", UploadActionType.HYBRID_PAGE_FAIL);
        sendLogToUpload(1, key, content);
    }

    public static class LogHandler extends Handler {
        private LogUploader logUploader;

        public LogHandler(Looper looper, LogUploader logUploader) {
            super(looper);
            this.logUploader = logUploader;

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOG_UPLOAD:
                    logUploader.logItemUpload((HybridViewLogItem) msg.obj);
                    break;
                case LOG_FILE_KEEP:
                    logUploader.logItemFileKeep((HybridViewLogItem) msg.obj);
                    break;
            }

        }
    }

    /**
     * Non-static inner class, so each item holds a reference to its LogUploader; equals and
     * hashCode use only key and content.
     */
    public class HybridViewLogItem {
        String key;
        int logFlag;
        Map<String, Object> content;

        public HybridViewLogItem(String key, int flag, Map<String, Object> content) {
            this.key = key;
            this.logFlag = flag;
            this.content = content;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            HybridViewLogItem that = (HybridViewLogItem) o;
            return TextUtils.equals(key, that.key) && ((content == null && that.content ==
                    null) || (content != null && content.equals(that.content)));
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(new Object[]{key, content});
        }

        @Override
        public String toString() {
            return "LogItem{" +
                    "key='" + key + '\'' +
                    ", content=" + content +
                    '}';
        }
    }


}

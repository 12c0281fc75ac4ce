/*
 * Queues log lines from any thread onto one background handler thread, which appends them to
 * per-type files under the configured cache folder. Callers go through the static log methods to
 * the singleton, which must first get a context and config through init and be switched on with
 * setEnable; until then calls do nothing. Each line is timestamped and formatted on the calling
 * thread, then posted as a message whose arg1 carries the log type. On the handler thread, free
 * space is checked, one LoggerKeeper per type is built lazily, and the line is written, while a
 * shared count of pending messages caps the queue.
 */
package com.obratec.ting.android.xmutil.logkeep;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.ProcessUtil;
import com.obratec.ting.android.xmutil.logger.LoggerKeeper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

public class LogKeeper {
    private final static String TAG = "LogKeeper";
    private final static int DEFAULT_QUEUE = 500;
    /**
     * Global switch set by setEnable; a call is written only if this, sInnerEnable and a finished
     * init all hold.
     */
    private static boolean enable = false;
    /**
     * Number of messages posted but not yet handled: raised in logger and lowered at the start of
     * handleMessage.
     */
    private static int runningMessageCount = 0;
    /**
     * Set by init to whether the device runs API 28 (Android P) or newer.
     */
    private static boolean sInnerEnable = true;
    /**
     * Used from callers and from the handler thread, which is why the three-argument formatMsg is
     * synchronized.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault());
    private Context mContext = null;
    private boolean mHasInit = false;
    private HandlerThread mHandlerThread = null;
    private Handler mHandler = null;
    private LogConfig mConfig = null;

    public static void log(LogType type, String msg) {
        log(type, "ting", msg);
    }

    private static boolean checkCanEnableLog() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static LogKeeper getInstance() {
        return HOLDER.INSTANCE;
    }

    public static void log(LogType type, String tag, String msg) {
        LogKeeper.getInstance().logger(type, tag, msg);
    }

    private String formatMsg(String tag, String msg) {
        return formatMsg(tag, msg, false);
    }

    /**
     * isFirst adds a leading newline, so the header written when a file is opened starts on a line
     * of its own.
     */
    private synchronized String formatMsg(String tag, String msg, boolean isFirst) {
        return (isFirst ? "\n" : "") + mDateFormat.format(System.currentTimeMillis()) + "\t" + LogUtil.formatMessage(tag, msg) + "\n";
    }

    private LogKeeper() {

    }

    private void logger(LogType type, String tag, String msg) {
        if (mHasInit && mConfig != null) {
            if (enable && sInnerEnable) {
                // With more than 500 pending messages the line goes to the regular log instead of
                // a file, so the queue stops growing; the count can reach 501 before calls are
                // diverted.
                if (runningMessageCount > DEFAULT_QUEUE) {
                    Logger.i(TAG, "type=" + type + ",msg=" + msg);
                    return;
                }
                runningMessageCount++;
                Message message = Message.obtain();
                message.what = LogHandler.WRITE;
                message.arg1 = type.getType();
                // Formatting happens here, so the timestamp is the time of the call, not of the
                // later write.
                message.obj = formatMsg(tag, msg);
                if (mHandler != null) {
                    mHandler.sendMessage(message);
                }
            }
        }
    }

    public static void setEnable(boolean isEnable) {
        enable = isEnable;
    }

    /**
     * Only the first call takes effect; later calls return at once and ignore a new config. A null
     * config is replaced by a default built one.
     */
    public void init(Context context, LogConfig config) {
        if (mHasInit) {
            return;
        }
        sInnerEnable = checkCanEnableLog();
        mContext = context;
        mConfig = config == null ? new LogConfig.Builder().build() : config;
        mHandlerThread = new HandlerThread("log_keeper");
        mHandlerThread.start();
        mHandler = new LogHandler(mHandlerThread.getLooper(), mContext, mConfig);
        // Set only after the thread and handler exist, since logger checks this flag before
        // posting.
        mHasInit = true;
    }

    public static final class LogHandler extends Handler {
        /**
         * Free-space results are reused for one minute.
         */
        private static final long CHECK_INTERVAL = 60 * 1000;
        private static final long DAY_TIME = 24 * 3600 * 1000;

        public LogHandler(Looper looper, Context context, LogConfig config) {
            super(looper);
            mContext = context;
            mConfig = config;
        }

        static final int WRITE = 0;

        private LogConfig mConfig = null;

        private Context mContext = null;

        private Map<Integer, LoggerKeeper> mPrinterMap = new ArrayMap<>();


        private long mCurrentDay = 0L;
        private long mLastCheckTime = 0L;
        private boolean mHasRemainSpace = false;

        /**
         * Queries the free space at most once per CHECK_INTERVAL and otherwise returns the cached
         * answer. On the first call mLastCheckTime is 0, so a real query runs; Math.abs also
         * forces a query if the clock moved back by a minute or more.
         */
        private boolean checkHasRemainSpace(long threshold) {
            long currentTime = System.currentTimeMillis();
            if (Math.abs(mLastCheckTime - currentTime) < CHECK_INTERVAL) {
                return mHasRemainSpace;
            }
            mLastCheckTime = currentTime;
            mHasRemainSpace = LogUtil.calFreeSpace() > threshold;
            return mHasRemainSpace;
        }

        /**
         * Returns the cached writer for a type, or builds one and writes a header line into it
         * first.
         */
        private LoggerKeeper getLogKeeper(final int type) {
            LoggerKeeper printer = mPrinterMap.get(type);
            if (printer != null) {
                return printer;
            }
            LoggerKeeper created = initLoggerKeeper(type);
            if (created != null) {
                try {
                    created.logToSd(LogKeeper.getInstance().formatMsg("init", "begin write log --- --- --- --- --- ---", true));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // A null result is stored too, but since get then returns null, the next message for
            // that type retries initialization.
            mPrinterMap.put(type, created);
            return created;
        }

        private LoggerKeeper initLoggerKeeper(int type) {
            if (mContext == null || mConfig == null) {
                Logger.i(TAG, "initLoggerKeeper context=" + mContext + ",config=" + mConfig);
                return null;
            }
            String path = mConfig.getCacheFolderPath();
            if (TextUtils.isEmpty(path)) {
                Logger.i(TAG, "initLoggerKeeper getCacheFolderPath=null");
                return null;
            }
            String typeName = null;
            // If several LogType values share this number, the last one's name is used.
            for (LogType logType : LogType.values()) {
                if (logType.getType() == type) {
                    typeName = logType.getLogName();
                }
            }
            if (TextUtils.isEmpty(typeName)) {
                Logger.i(TAG, "initLoggerKeeper failed, type=" + type);
                return null;
            }
            String processName = ProcessUtil.getProcessName(mContext);
            if (processName == null || processName.length() <= 0 || processName.equals("null")) {
                Logger.i(TAG, "initLoggerKeeper get process name failed");
                return null;
            }
            File filePath = new File(path + File.separator + typeName);
            if (!filePath.exists()) {
                filePath.mkdirs();
            }
            // Files are laid out as cacheFolder/typeName/processName, so each process writes its
            // own file per type.
            String filename = path + File.separator + typeName + File.separator + processName;
            String backupFilename = path + File.separator + typeName + File.separator + processName;
            return new LightLog(filename, backupFilename, path, mConfig.getMaxFileLength(), mConfig.getMaxFileSize(), typeName, mConfig.isDebug());
        }

        @Override
        public void handleMessage(Message msg) {
            // Lowered before any check so that every handled message, including ignored ones,
            // frees a slot in the queue cap.
            runningMessageCount--;
            if (msg.what != WRITE) {
                return;
            }
            long now = System.currentTimeMillis();
            // The threshold is at least 300 MB (314572800 bytes); a larger configured minimum
            // raises it. If free space cannot be read, calFreeSpace reports Long.MAX_VALUE and
            // writing goes ahead.
            if (checkHasRemainSpace(Math.max(mConfig.getMinSdCardLength(), 300 * 1024 * 1024))) {
                int type = msg.arg1;
                Object object = msg.obj;
                if (!(object instanceof String)) {
                    Logger.i(TAG, "LogHandler msg not string");
                    return;
                }
                String message = (String) object;
                LoggerKeeper printer = getLogKeeper(type);
                if (printer != null) {
                    // Write failures are caught so one bad write does not stop the handler thread
                    // from taking later messages.
                    try {
                        printer.logToSd(message);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.i(TAG, "LogHandler printer null");
                }
                if (mConfig.isDebug()) {
                    Logger.d(TAG, "cost " + (System.currentTimeMillis() - now));
                }
            } else {
                Logger.i(TAG, "can not write");
            }
        }
    }

    public static final class HOLDER {
        private final static LogKeeper INSTANCE = new LogKeeper();

        private HOLDER() {
        }
    }
}

/*
 * Keeps a static registry of named ILog instances and falls back to LogManager's instance when a
 * name is empty or not registered. createNewFileLog builds a FileLog under the app's files
 * directory in a "log" subfolder. All FileLogs it creates share one single-thread executor, so
 * their writes run in turn on one thread. getLogPath returns the same path string without creating
 * anything.
 */
package com.obratec.ting.android.xmutil.log;

import android.content.Context;
import android.text.TextUtils;


import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class LogHelper {

    private static final String LOG_DIR_NAME = "log";
    /**
     * ConcurrentHashMap rejects null keys and values, so setLog or hasLogImpl called with a null
     * name throws; getLog avoids this by checking for an empty name first.
     */
    static Map<String, ILog> sLogMap = new ConcurrentHashMap<>();
    static ExecutorService executorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "FileLogThread");
        }
    });

    public static ILog getLog(String name) {
        if (TextUtils.isEmpty(name)) {
            return LogManager.getInstance();
        }
        ILog log = sLogMap.get(name);
        return log == null ? LogManager.getInstance() : log;
    }

    public static ILog getLog() {
        return getLog(null);
    }

    public static FileLog createNewFileLog(Context context, String name) {
        String logDirPath = context.getFilesDir().getAbsolutePath() + "/" + LOG_DIR_NAME;
        File file = new File(logDirPath);
        if (!file.exists()) {
            file.mkdir();
        }

        String absolutePath = new File(logDirPath, name).getAbsolutePath();
        // The new FileLog is not registered; getLog finds it only after setLog is called with the
        // same name.
        return new FileLog(absolutePath, executorService);
    }

    public static String getLogPath(Context context, String name) {
        return (context.getFilesDir().getAbsolutePath() + "/" + LOG_DIR_NAME + "/" + name);
    }

    public static boolean hasLogImpl(String name) {
        return sLogMap.containsKey(name);
    }

    public static void setLog(String name, ILog log) {
        sLogMap.put(name, log);
    }

}

/*
 * Sends each log string to one or two writers chosen when the object is built: a memory-mapped
 * LightLog for strategies 1 and 2, and a LoggerFileKeeper for strategies 0 and 2. The constructor
 * fills mPrinters once, and every later call walks that list in order, so the LightLog, when
 * present, comes before the file writer. When trace logging is on, logToSd also totals the time
 * and characters that each kind of writer has taken.
 */
package com.obratec.ting.android.xmutil.logger;

import XMC.Base.Interface.ComposeHelpers;

import android.content.Context;
import android.text.TextUtils;


import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;
import com.obratec.ting.android.xmutil.Logger;
import com.obratec.ting.android.xmutil.LoggerFileKeeper;
import com.obratec.ting.android.xmutil.ProcessUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class XmLoggerKeeper implements LoggerKeeper {
    public static final int DISK_STRATEGY = 0;
    public static final int MMAP_STRATEGY = 1;
    public static final int ALL_STRATEGY = 2;
    private static final String TAG = "xmLogger";
    private List<LoggerKeeper> mPrinters;
    private String mErrorLogDirPath;
    /**
     * Index 0 holds the total milliseconds spent in file writes and index 1 the total characters
     * handed to them; mCostForMMAP keeps the same pair for the LightLog.
     */
    private long[] mCostForFile = new long[2];
    private long[] mCostForMMAP = new long[2];

    public XmLoggerKeeper(Context context, String errorLogDirPath, String logPrefix, int strategy) {
        this(context, errorLogDirPath, logPrefix, strategy, -1);
    }

    public XmLoggerKeeper(Context context, String errorLogDirPath, String logPrefix, int strategy, int lightLogMaxSize) {

        this.mPrinters = new ArrayList<>();
        this.mErrorLogDirPath = errorLogDirPath;

        if (doNotUseMMap())
            strategy = 0;
        // The LightLog needs a process name for its paths; if the name is missing, empty or the
        // text "null", strategy falls back to 0, so the file writer is added instead and logging
        // is not lost.
        if (strategy == 1 || strategy == 2) {
            String processName = ProcessUtil.getProcessName(context);
            if (processName != null && processName.length() > 0 && !processName.equals("null")) {
                File logFile = new File(errorLogDirPath);
                if (!logFile.exists())
                    logFile.mkdirs();
                // Both paths are errorLogDirPath plus a separator plus the process name, so each
                // process gets its own cache; for example, process "p" gives "<dir>/p".
                String zipFolderPath = PlanetUtils.appendAndBuild(
                        ComposeHelpers.newBuilderWith(errorLogDirPath), File.separator, processName);
                String cacheFilePath = (errorLogDirPath + File.separator + processName);
                LightLog lightLog = LightLog.getInstance();
                // at least 1 MB
                if (lightLogMaxSize < 1048576) {
                    // The four-argument constructor passes -1, and that value is raised here to
                    // 1048576.
                    lightLogMaxSize = 1048576;
                }
                lightLog.init(zipFolderPath, cacheFilePath, errorLogDirPath, lightLogMaxSize);
                this.mPrinters.add(lightLog);
            } else {
                strategy = 0;
            }
        }
        // A strategy outside 0 to 2 adds no writer, which leaves logToSd doing nothing and
        // getLogZipFile returning null.
        if (strategy == 0 || strategy == 2) {
            this.mPrinters.add(TextUtils.isEmpty(logPrefix) ? new LoggerFileKeeper(this.mErrorLogDirPath) : new LoggerFileKeeper(this.mErrorLogDirPath, logPrefix));
        }
    }

    @Override
    public boolean delLogZipFile() {
        // Each writer's own result is ignored, so this returns true even when no archive was
        // deleted.
        Iterator iterator = this.mPrinters.iterator();

        while (iterator.hasNext()) {
            LoggerKeeper printer = (LoggerKeeper) iterator.next();
            printer.delLogZipFile();
        }

        return true;
    }

    @Override
    public boolean logToSd(String content) throws Throwable {
        if (content == null) {
            return false;
        } else {
            // Every writer gets the same content in list order and their results are dropped; an
            // exception from one writer propagates and stops the loop before the later writers
            // run.
            Iterator iterator = this.mPrinters.iterator();

            long startTime;
            while (iterator.hasNext()) {
                LoggerKeeper pint = (LoggerKeeper) iterator.next();
                startTime = System.currentTimeMillis();
                pint.logToSd(content);
                // Each write is timed, but the totals grow only while both debug flags are set;
                // the size counts String characters, not encoded bytes.
                if (Logger.isDebug && Logger.sOpenTraceLog) {
                    long endTime = System.currentTimeMillis();
                    if (pint instanceof LightLog) {
                        this.mCostForMMAP[0] += endTime - startTime;
                        this.mCostForMMAP[1] += (long) content.length();
                        if (this.mCostForMMAP[0] != 0L) {
                            Logger.d(TAG, "mmap write size " + this.mCostForMMAP[1] + ", cost: " + this.mCostForMMAP[0]);
                        }
                    } else if (pint instanceof LoggerFileKeeper) {
                        this.mCostForFile[0] += endTime - startTime;
                        this.mCostForFile[1] += (long) content.length();
                        if (this.mCostForFile[0] != 0L) {
                            Logger.d(TAG, "file write size " + this.mCostForFile[1] + ", cost: " + this.mCostForFile[0]);
                        }
                    }
                }
            }

            return true;
        }
    }


    @Override
    public File getLogZipFile() throws FileNotFoundException {
        if (this.mPrinters.size() == 0)
            return null;

        // With one writer, its archive is returned; with several, the first LightLog wins
        // (strategy 2 yields the mapped writer's zip), and index 0 is the fallback.
        if (this.mPrinters.size() == 1) {
            LoggerKeeper printer = this.mPrinters.get(0);
            return printer.getLogZipFile();
        } else {
            int count = this.mPrinters.size();
            for (int i = 0; i < count; i++) {
                LoggerKeeper printer = this.mPrinters.get(i);
                if (printer instanceof LightLog)
                    return printer.getLogZipFile();
            }
            LoggerKeeper printer = this.mPrinters.get(0);
            return printer.getLogZipFile();
        }
    }

    private boolean doNotUseMMap() {
        return false;
    }
}

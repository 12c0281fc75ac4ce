/*
 * Both public writing and zipping methods are synchronized on the instance, so a zip is never
 * built while a line is being appended. The log file name and the zip file name are both derived
 * from the same folder and prefix.
 */
package com.obratec.ting.android.xmutil;

import com.obratec.ting.android.xmutil.app.FileUtil;
import com.obratec.ting.android.xmutil.logger.LoggerKeeper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to the file logPrefix.log in logDirPath; getLogZipFile packs that folder's
 * log into logPrefix.zip beside it.
 */
public class LoggerFileKeeper implements LoggerKeeper {
    private final String mLogDirPath;
    private final String mLogPrefix;
    /**
     * SimpleDateFormat isn't thread-safe; it is only used inside synchronized logToSd.
     */
    private final SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    public LoggerFileKeeper(String logDirPath) {
        // With the default prefix the files are log.log and log.zip.
        this(logDirPath, "log");
    }

    public LoggerFileKeeper(String logDirPath, String logPrefix) {
        mLogDirPath = logDirPath;
        mLogPrefix = logPrefix;
    }

    private File logFile() {
        return new File(mLogDirPath, mLogPrefix + ".log");
    }

    @Override
    public synchronized boolean logToSd(String content) throws Throwable {
        // A null line returns false without touching the file.
        if (content == null) return false;
        File file = logFile();
        // If the file can't be created, false is returned; errors while writing propagate to the
        // caller.
        if (!FileUtil.createIfNotExist(file)) return false;
        try (FileWriter writer = new FileWriter(file, true)) {
            // Each line is the local time with milliseconds, a tab, the content and a newline.
            writer.write(mDateFormat.format(new Date()) + "\t" + content + "\n");
        }
        return true;
    }

    @Override
    public synchronized File getLogZipFile() throws FileNotFoundException {
        File log = logFile();
        if (!log.exists()) return null;
        File zip = new File(mLogDirPath, mLogPrefix + ".zip");
        // The old zip goes first, so a failed zip leaves none rather than a stale one.
        delLogZipFile();
        try {
            // The source is a single file, so the one entry is named logPrefix.log.
            ZipUtil.toZip(log.getAbsolutePath(), zip.getAbsolutePath(), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Zip errors are only printed; the caller learns of them through a null return.
        return zip.exists() ? zip : null;
    }

    @Override
    public boolean delLogZipFile() {
        File zip = new File(mLogDirPath, mLogPrefix + ".zip");
        // Returns false both when no zip exists and when deleting it fails.
        return zip.exists() && zip.delete();
    }
}

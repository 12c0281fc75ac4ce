/*
 * Appends log lines to rotating per-day files inside a size-limited directory. getOrCreateLogFile
 * picks the file: it reuses the ArchiveItem's cached currentFile while that file is under
 * maxFileSize, and otherwise chooses among three numbered files for the record's day. writeLog
 * appends a line, stamps the file with the record's time, and then always calls trimOldFiles. That
 * call deletes the oldest directory entry when the directory exceeds maxDirSize. Because file
 * times follow log timestamps, both the rotation and the trimming order files by log time.
 */
package com.obratec.ting.android.im.imlog.savelog;

import android.content.Context;
import android.util.Log;

import app.queue.NamedThreadFactory;

import com.obratec.ting.android.im.imlog.data.LogItemModule;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseLogSaver {
    public BaseLogSaver(Context context) {

    }

    /**
     * Day-only format used to build the log file names, such as yyyy-MM-dd_0.txt.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    static {
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SS", Locale.getDefault());
    }

    /**
     * Single-thread executor, so tasks submitted to it run one at a time in submission order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(2));

    /**
     * Side effect: the chosen file is stored in archiveItem.currentFile, so later calls return it
     * directly until it reaches maxFileSize.
     */
    public static File getOrCreateLogFile(ArchiveItem archiveItem, LogItemModule logItem) throws IOException {
        if (archiveItem.currentFile != null && archiveItem.currentFile.exists()) {
            if (archiveItem.currentFile.length() < archiveItem.maxFileSize) {
                return archiveItem.currentFile;
            }
        }

        File outFile = null;
        File leastModifiedLog = null;
        File childFile;
        File archiveDirFile = new File(archiveItem.dirPath);

        // Tries slots _0, _1 and _2 for the record's day. It takes the first slot that is missing
        // (creating it and its directories) or that is still under maxFileSize. Full slots are
        // tracked by oldest lastModified.
        for (int i = 0; i < 3; i++) {
            Date date = new Date(logItem.timeStamp);
            String fileName = dateFormat.format(date) + "_" + i + ".txt";
            childFile = new File(archiveDirFile, fileName);
            if (!childFile.exists()) {
                if (!childFile.getParentFile().exists())
                    childFile.getParentFile().mkdirs();
                childFile.createNewFile();
                outFile = childFile;
                break;
            } else {
                if (childFile.length() < archiveItem.maxFileSize) {
                    outFile = childFile;
                    break;
                } else {
                    if (leastModifiedLog == null) {
                        leastModifiedLog = childFile;
                    } else {
                        if (childFile.lastModified() < leastModifiedLog.lastModified()) {
                            leastModifiedLog = childFile;
                        }
                    }
                }
            }
        }
        // Reached only when all three slots exist and are full, so leastModifiedLog is set.
        // Example: _0, _1 and _2 are full and _1 is oldest, so _1 is deleted and recreated empty.
        if (outFile == null) {
            leastModifiedLog.delete();
            leastModifiedLog.createNewFile();
            outFile = leastModifiedLog;
        }
        archiveItem.currentFile = outFile;
        return outFile;
    }

    /**
     * Only the single oldest entry (a file or a whole subdirectory) is removed per call. A
     * directory far over maxsize therefore shrinks gradually, one entry per write.
     */
    public final synchronized void trimOldFiles(File f, long maxsize) {
        if (LogFileUtil.directorySize(f) > maxsize) {
            Log.e("Logs", "执行了删除旧文件操作");
            File[] files = f.listFiles();
            Arrays.sort(files, java.util.Comparator.comparingLong(File::lastModified));

            if (LogFileUtil.deleteRecursive(files[0])) {
                Log.e("Logs", "删除旧文件成功");
            } else {
                Log.e("Logs", "删除旧文件失败");
            }
        }
    }

    public final void writeLog(final File f, final String logLine, final ArchiveItem archiveItem, final LogItemModule logItem) {
        try {
            LogFileUtil.appendLine(f, logLine);
            // Sets the modification time to the log time rather than the wall clock. This is what
            // both oldest-file choices compare.
            f.setLastModified(logItem.timeStamp);
        } catch (Exception e) {
            Log.e("BaseLogSaver", e.toString());
            e.printStackTrace();
        } finally {
            // Runs in finally, so trimming happens even when the append throws.
            trimOldFiles(new File(archiveItem.dirPath), archiveItem.maxDirSize);
        }
    }

}

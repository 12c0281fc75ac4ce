/*
 * Callers take an item from newItem, fill its fields and pass it to write, which queues the file
 * work on the writer's executor; logException is the one-call form for a throwable. LogConfig
 * supplies the folder through archiveItem, and logWriter must be set elsewhere on the shared
 * instance.
 */
package com.obratec.ting.android.im.imlog;

import android.app.Application;
import android.util.Log;

import com.obratec.ting.android.im.imlog.data.LogItemModule;
import com.obratec.ting.android.im.imlog.savelog.ArchiveItem;
import com.obratec.ting.android.im.imlog.savelog.BaseLogSaver;
import com.obratec.ting.android.im.imlog.savelog.XmIMLogWriter;

import java.io.File;
import java.io.IOException;

/**
 * The IM log: hands out log items and writes them, one at a time on the writer's thread, into
 * the folder LogConfig set. Nothing is written before the writer and the folder are set.
 */
public class IMLogManager {
    /**
     * All callers, including logException and LogConfig, go through this one instance.
     */
    public static final IMLogManager instance = new IMLogManager();

    public boolean initialized;
    public Application application;
    public XmIMLogWriter logWriter;
    public ArchiveItem archiveItem;

    public LogItemModule newItem() {
        return new LogItemModule();
    }

    public void write(final LogItemModule logItem) {
        // Reading the fields into locals once means the queued task uses this writer and folder
        // even if the fields change afterwards.
        final XmIMLogWriter writer = logWriter;
        final ArchiveItem archive = archiveItem;
        // Items arriving before setup are dropped, not kept for later.
        if (logItem == null || writer == null || archive == null) {
            return;
        }
        writer.executor.execute(() -> {
            File f;
            // The file lookup and the write share the BaseLogSaver class lock, so other code
            // holding that lock can't run between them.
            synchronized (BaseLogSaver.class) {
                try {
                    f = BaseLogSaver.getOrCreateLogFile(archive, logItem);
                } catch (IOException e3) {
                    e3.printStackTrace();
                    // A file that can't be created leaves f null, so the item is lost and only a
                    // debug line is printed.
                    f = null;
                }
                if (f != null) {
                    writer.writeLog(f, logItem.toLogLine() + "\n", archive, logItem);
                } else {
                    Log.d("BaseLogSaver", "WriteLog Fail! Produce LogFile == NULL! Log:" + logItem.toString());
                }
            }
        });
    }

    /** Writes an entry for a caught throwable, with its stack trace after the content. */
    public static void logException(String position, String submodule, String level, String content, Throwable throwable) {
        LogItemModule logItem = instance.newItem();
        logItem.module = "PubSub";
        logItem.timeStamp = System.currentTimeMillis();
        logItem.level = level;
        logItem.submodule = submodule;
        logItem.position = position;
        // The stack trace follows the content after a newline; Log.getStackTraceString gives an
        // empty string for a null throwable.
        logItem.content = content + "\n" + Log.getStackTraceString(throwable);
        instance.write(logItem);
    }
}

/*
 * Appends log lines to one file: each level method adds a level tag and the caller's tag, then
 * hands the text to writeLine. The first writeLine call creates the date format, creates the file
 * if it is absent, and opens an appending stream, and later calls reuse them. The timestamp is
 * added and the line is written as UTF-8 on the executor's thread, so callers return before the
 * bytes reach the file.
 */
package com.obratec.ting.android.xmutil.log;

import android.text.TextUtils;

import com.calnonia.yuliyuli.ui.city.planet.PlanetUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 本地文件日志
 */
public class FileLog implements ILog {

    private File logFile;
    private FileOutputStream outputStream;
    private SimpleDateFormat format;
    private ExecutorService executors;
    private boolean isInit = false;

    public FileLog(String filePath) {
        // A single-thread executor runs queued writes one at a time in the order they were
        // submitted, so lines from different callers never interleave.
        this(filePath, Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "FileLog");
            }
        }));
    }

    public FileLog(String filePath, ExecutorService executors) {
        logFile = new File(filePath);
        this.executors = executors;
    }

    private String formatTime() {
        return format.format(new Date());
    }

    @Override
    public void debug(String TAG, String log) {
        // For example, debug("Net", "ok") passes "[debug]*Net* ok" to writeLine, which then adds
        // the time and a newline.
        writeLine("[debug]*" + TAG + "* " + log);
    }

    @Override
    public void error(String TAG, String log) {
        writeLine("[error]*" + TAG + "* " + log);
    }

    @Override
    public void info(String TAG, String log) {
        writeLine("[info]*" + TAG + "* " + log);
    }

    @Override
    public void warn(String TAG, String log) {
        writeLine("[warn]*" + TAG + "* " + log);
    }

    public void writeLine(final String msg) {
        if (logFile == null) {
            return;
        }
        if (!isInit) {
            // The flag is set before setup, so setup runs at most once; if opening the stream
            // fails, outputStream stays null and every later line is dropped at the null check
            // below.
            isInit = true;
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            if (!logFile.exists()) {
                try {
                    logFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // Passing true opens the file in append mode, so earlier contents are kept.
                outputStream = new FileOutputStream(logFile, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (outputStream == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // With a null executor, nothing is written.
        if (executors != null) {
            executors.execute(new Runnable() {
                @Override
                public void run() {
                    // formatTime runs inside the task, so the stamp records when the task runs
                    // rather than when it was queued.
                    String newLine = PlanetUtils.appendAndBuild(new StringBuilder().append(formatTime()).append(":"), msg, "\n");
                    byte[] bytes = newLine.getBytes(Charset.forName("UTF-8"));
                    try {
                        outputStream.write(bytes);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

}

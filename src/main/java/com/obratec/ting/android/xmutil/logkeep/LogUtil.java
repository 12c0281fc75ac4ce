/*
 * Static helpers for the log writer: prefixing messages with tag and thread details, measuring
 * free space on external storage, and converting times to day strings with one shared formatter.
 */
package com.obratec.ting.android.xmutil.logkeep;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogUtil {
    private final static String TAG = "LogUtil";
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};

    private static String addTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        return "[g:" + tag + "]";
    }

    /**
     * With Logger.sLogEnvInfo off, tag "net" and msg "ok" give "[g:net]ok", and an empty tag gives
     * just "ok". With it on, thread 12 named "main" gives "[t:12][n:main][g:net]ok", and an empty
     * tag becomes "ting".
     */
    public static String formatMessage(String tag, String msg) {
        if (!Logger.sLogEnvInfo) {
            return addTag(tag) + msg;
        }
        Thread thread = Thread.currentThread();
        if (thread != null) {
            tag = TextUtils.isEmpty(tag) ? "ting" : tag;
            return "[t:" + thread.getId() + "][n:" + thread.getName() + "][g:" + tag + "]" + msg;
        } else {
            return addTag(tag) + msg;
        }
    }

    /**
     * Returns Long.MAX_VALUE when storage is not mounted or the query throws, so callers treat
     * unknown space as plenty.
     */
    public static long calFreeSpace() {
        try {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                long spaceByte = queryWithStatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
                Logger.i(TAG, "calFreeSpace spaceByte: " + spaceByte);
                return spaceByte;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return Long.MAX_VALUE;
    }

    /**
     * Returns the start of today in the default time zone: formatting to "yyyy-MM-dd" and parsing
     * back drops the time of day. Gives 0 if parsing fails.
     */
    public static long getCurrentTime() {
        long current = System.currentTimeMillis();
        try {
            // SimpleDateFormat is not thread-safe, so every use of the shared instance locks on
            // it.
            synchronized (sDateFormat) {
                return sDateFormat.parse(sDateFormat.format(new Date(current))).getTime();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getDateStr(long time) {
        synchronized (sDateFormat) {
            return sDateFormat.format(new Date(time));
        }
    }

    /**
     * Divides by 1024 until the value is at most 1024 or TB is reached; 1536 gives " 1.50 KB",
     * while exactly 1024 stays " 1024.00 B".
     */
    private String getUnit(float size) {
        int index = 0;
        while (size > 1024 && index < 4) {
            size = size / 1024;
            index++;
        }
        return String.format(Locale.getDefault(), " %.2f %s", size, units[index]);
    }

    private static long queryWithStatFs(String sdcardPath) {
        try {
            StatFs statFs = new StatFs(sdcardPath);
            statFs.getBlockSizeLong();
            statFs.getBlockCountLong();
            // Available bytes are those usable by the app, which can be fewer than the free blocks
            // on the volume.
            return statFs.getAvailableBytes();
        } catch (Exception e) {
            e.printStackTrace();
            return Long.MAX_VALUE;
        }
    }
}

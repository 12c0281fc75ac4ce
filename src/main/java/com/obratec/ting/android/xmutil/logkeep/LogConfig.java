/*
 * Read-only settings holder with no setters; the Builder's build() returns a fresh instance that
 * has only the defaults, so cacheFolderPath is null, minSdCardLength zero and debug false.
 */
package com.obratec.ting.android.xmutil.logkeep;

/**
 * Settings of LogKeeper's log files: the folder they go to (none: no files are written), each
 * file's size limit, how many files a type keeps, the free space needed to write, and debug
 * output.
 */
public class LogConfig {
    private String cacheFolderPath;
    /**
     * Default per-file limit: 1024 * 1024 = 1048576.
     */
    private long maxFileLength = 1024 * 1024;
    private int maxFileSize = 5;
    private long minSdCardLength;
    private boolean debug;

    public String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public long getMaxFileLength() {
        return maxFileLength;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public long getMinSdCardLength() {
        return minSdCardLength;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        /**
         * Nothing is copied in, so every built config carries the field defaults.
         */
        public LogConfig build() {
            return new LogConfig();
        }
    }
}

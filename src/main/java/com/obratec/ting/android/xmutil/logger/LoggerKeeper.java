/*
 * Contract for storing log text and exporting it; logToSd may throw any Throwable, so callers must
 * catch broadly.
 */
package com.obratec.ting.android.xmutil.logger;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Keeps log lines on disk and hands them out as one zip file.
 */
public interface LoggerKeeper {
    boolean logToSd(String content) throws Throwable;

    File getLogZipFile() throws FileNotFoundException;

    boolean delLogZipFile();
}

/*
 * All three helpers work on java.io.File directly and hold no state.
 */
package com.obratec.ting.android.im.imlog.savelog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/** File helpers of the log saver: folder size, recursive delete, appending a line. */
public class LogFileUtil {

    /** listFiles() gives null for a non-directory or an I/O error, which counts as 0. */
    public static long directorySize(File file) {
        long totalSize = 0L;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                // Files add their length and folders recurse: a.log of 100 bytes plus sub/b.log of
                // 50 gives 150.
                totalSize += child.isFile() ? child.length() : directorySize(child);
            }
        }
        return totalSize;
    }

    /** Children go before their directory; stops at the first failure. */
    public static boolean deleteRecursive(File file) {
        if (file.isDirectory()) {
            for (String name : file.list()) {
                if (!deleteRecursive(new File(file, name))) {
                    return false;
                }
            }
        }
        // A folder is deleted only after it is emptied, since File.delete fails on a non-empty
        // directory.
        return file.delete();
    }

    public static void appendLine(File file, String message) throws IOException {
        // Append mode keeps existing lines; an IOException can come only from opening the file,
        // because PrintWriter swallows write errors.
        try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
            file.setLastModified(System.currentTimeMillis());
            writer.println(message);
        }
    }
}

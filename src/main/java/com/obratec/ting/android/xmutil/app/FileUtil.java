/*
 * Ensures a file exists on disk, making any missing parent folders first.
 */
package com.obratec.ting.android.xmutil.app;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    /** Creates the file and its parent folders when it does not exist yet. */
    public static boolean createIfNotExist(File file) {
        if (file == null) return false;
        if (file.exists()) return true;
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try {
            // Returns false when the file appeared after the exists check; a failed mkdirs
            // surfaces here as an IOException, which also gives false.
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}

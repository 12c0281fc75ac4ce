/*
 * init reads the static application and returns early while it is null, leaving the manager
 * without a folder.
 */
package com.obratec.ting.android.im.imlog;

import android.app.Application;

import com.obratec.ting.android.im.imlog.savelog.ArchiveItem;

import java.io.File;

/** Settings of the IM log files: set application, then init() points the log manager at the log folder. */
public class LogConfig {
    public static Application application;

    public static void init() {
        if (application == null) {
            return;
        }
        // Folder im_log under the app's internal files dir, with limits of 1024 × 1024 per file
        // and ten times that for the folder.
        IMLogManager.instance.archiveItem = new ArchiveItem(new File(application.getFilesDir(), "im_log").getPath(),
                1024 * 1024, 10 * 1024 * 1024);
    }
}

/*
 * The folder and both limits are fixed in the constructor; only currentFile can change, and it
 * starts out null.
 */
package com.obratec.ting.android.im.imlog.savelog;

import java.io.File;

/** Where the IM log files go and how large they may grow; currentFile is the file last written. */
public class ArchiveItem {
    public final String dirPath;
    public final long maxFileSize;
    public final long maxDirSize;
    public File currentFile;

    public ArchiveItem(String dirPath, long maxFileSize, long maxDirSize) {
        this.dirPath = dirPath;
        this.maxFileSize = maxFileSize;
        this.maxDirSize = maxDirSize;
    }
}

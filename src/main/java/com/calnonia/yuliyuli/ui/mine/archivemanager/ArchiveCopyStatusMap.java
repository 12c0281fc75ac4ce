/*
 * Builds, at class load, an int table sized to the ArchiveCopyStatus constants and holding 1 to 4
 * in slots 0 to 3. Each store has its own try that swallows NoSuchFieldError.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

public abstract class ArchiveCopyStatusMap {
    public static final int[] $SwitchMap$com$jkd$yuliyuli$ui$mine$archivemanager$ArchiveCopyStatus;

    static {
        // The table needs at least four constants, because a shorter table makes a store throw an
        // index error that the catches do not take.
        int[] mapping = new int[ArchiveCopyStatus.values().length];
        try {
            ArchiveCopyStatus status = ArchiveCopyStatus.Copying;
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ArchiveCopyStatus status = ArchiveCopyStatus.Copying;
            mapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ArchiveCopyStatus status = ArchiveCopyStatus.Copying;
            mapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ArchiveCopyStatus status = ArchiveCopyStatus.Copying;
            mapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$jkd$yuliyuli$ui$mine$archivemanager$ArchiveCopyStatus = mapping;
    }
}

/*
 * Fills an int array once, when the class is loaded, with one slot per ArchiveCopyStatus value, so
 * a branch can be picked by the status's position.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

// Maps ArchiveCopyStatus ordinals to when-branch indices.
public abstract class ArchiveCopyStatusSwitchMap {
	public static final int[] $SwitchMap$com$jkd$yuliyuli$ui$mine$archivemanager$ArchiveCopyStatus;

	static {
		// Slots 0 to 3 receive 1 to 4, so position 2 selects branch 3. Slots never written stay 0,
		// and a NoSuchFieldError in a step leaves that slot at 0.
		int[] is = new int[ArchiveCopyStatus.values().length];
		try {
			ArchiveCopyStatus status = ArchiveCopyStatus.Copying;
			is[0] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			ArchiveCopyStatus status = ArchiveCopyStatus.Copying;
			is[1] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			ArchiveCopyStatus status = ArchiveCopyStatus.Copying;
			is[2] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			ArchiveCopyStatus status = ArchiveCopyStatus.Copying;
			is[3] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$jkd$yuliyuli$ui$mine$archivemanager$ArchiveCopyStatus = is;
	}
}

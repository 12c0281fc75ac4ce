/*
 * A stateless singleton ArchiveAction. Any instance of the type counts as equal, and hashCode
 * returns a fixed constant, so equal values hash alike.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;


public final class ArchiveLimitReached extends ArchiveAction {
    public static final ArchiveLimitReached instance =
        new ArchiveLimitReached();

    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof ArchiveLimitReached;
    }

    @Override
    public int hashCode() {
        return -2121424926;
    }

    @Override
    public String toString() {
        return "ArchiveLimitReached";
    }
}

/*
 * An empty abstract base class; subclasses share only this type.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

public abstract class ArchiveManagerEvent {
}

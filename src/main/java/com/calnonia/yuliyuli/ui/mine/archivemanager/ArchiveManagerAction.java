/*
 * Empty base type for this screen's events, typed as UiEvent.
 */
package com.calnonia.yuliyuli.ui.mine.archivemanager;

import mvi.UiEvent;

public abstract class ArchiveManagerAction implements UiEvent {

}

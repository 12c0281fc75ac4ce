package com.calnonia.yuliyuli.ui.stardream.detail;

/**
 * Actions sent to the detail screen's view model.
 */
public abstract class StarDreamDetailAction {
}

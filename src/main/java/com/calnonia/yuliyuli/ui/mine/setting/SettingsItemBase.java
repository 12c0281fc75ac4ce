/*
 * Empty abstract base whose subclasses can be passed wherever a UiEvent is expected.
 */
package com.calnonia.yuliyuli.ui.mine.setting;

import mvi.UiEvent;

public abstract class SettingsItemBase implements UiEvent {
}

/*
 * Common base for the profile name screen's UI events; adds nothing to UiEvent.
 */
package com.calnonia.yuliyuli.ui.profile.name;

import mvi.UiEvent;

public abstract class ProfileNameEvent implements UiEvent {
}

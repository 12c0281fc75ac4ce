/*
 * Empty base for guide events; implementing UiEvent lets any code that accepts UiEvent take these.
 */
package com.calnonia.yuliyuli.ui.profile.guide;

import mvi.UiEvent;

public abstract class GuideIntent implements UiEvent {
}

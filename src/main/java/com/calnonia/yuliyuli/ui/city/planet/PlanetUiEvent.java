/*
 * Abstract base that lets planet UI events such as ShowToastEvent be used as an mvi.UiEvent.
 */
package com.calnonia.yuliyuli.ui.city.planet;

import mvi.UiEvent;

public abstract class PlanetUiEvent implements UiEvent {
}

/*
 * Abstract base extended by ConfirmPlanetSelectionEvent, OnRefreshEvent and the other planet
 * events.
 */
package com.calnonia.yuliyuli.ui.city.planet;

public abstract class PlanetEvent {
}

/*
 * Abstract base for city tab effects, which are handled as UiEvent values. GotoRoleDetail extends
 * it.
 */
package com.calnonia.yuliyuli.ui.city.tab;

import mvi.UiEvent;

public abstract class CityEffect implements UiEvent {
}

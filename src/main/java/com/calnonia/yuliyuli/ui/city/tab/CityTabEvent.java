/*
 * Common base type for every city-tab event; it declares no members itself.
 */
package com.calnonia.yuliyuli.ui.city.tab;

public abstract class CityTabEvent {
}

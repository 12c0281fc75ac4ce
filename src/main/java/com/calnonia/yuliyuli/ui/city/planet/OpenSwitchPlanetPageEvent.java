/*
 * Stateless event with one shared instance. equals accepts any OpenSwitchPlanetPageEvent and
 * hashCode returns a fixed value, so every instance compares equal and hashes alike.
 */
package com.calnonia.yuliyuli.ui.city.planet;

public final class OpenSwitchPlanetPageEvent extends PlanetEvent {
    public static final OpenSwitchPlanetPageEvent instance = new OpenSwitchPlanetPageEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OpenSwitchPlanetPageEvent;
    }

    @Override
    public final int hashCode() {
        return -534871562;
    }

    @Override
    public final String toString() {
        return "OpenSwitchPlanetPage";
    }
}

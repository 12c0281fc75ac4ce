/*
 * Stateless event with one shared instance. equals accepts any OnBackPressedEvent and hashCode
 * returns a fixed value, so all instances compare and hash alike.
 */
package com.calnonia.yuliyuli.ui.city.planet;

public final class OnBackPressedEvent extends PlanetEvent {
    public static final OnBackPressedEvent instance = new OnBackPressedEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnBackPressedEvent;
    }

    @Override
    public final int hashCode() {
        return -1655179765;
    }

    @Override
    public final String toString() {
        return "OnBackPressed";
    }
}

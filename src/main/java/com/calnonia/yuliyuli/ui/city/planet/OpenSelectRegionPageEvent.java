/*
 * Stateless event with one shared instance. equals accepts any OpenSelectRegionPageEvent and
 * hashCode returns a fixed value, so every instance compares equal and hashes alike.
 */
package com.calnonia.yuliyuli.ui.city.planet;

public final class OpenSelectRegionPageEvent extends PlanetEvent {
    public static final OpenSelectRegionPageEvent instance = new OpenSelectRegionPageEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OpenSelectRegionPageEvent;
    }

    @Override
    public final int hashCode() {
        return -2020799206;
    }

    @Override
    public final String toString() {
        return "OpenSelectRegionPage";
    }
}

/*
 * Stateless event with one shared instance. equals accepts any OnRefreshEvent and hashCode returns
 * a fixed value, so all instances compare and hash alike.
 */
package com.calnonia.yuliyuli.ui.city.planet;

public final class OnRefreshEvent extends PlanetEvent {
    public static final OnRefreshEvent instance = new OnRefreshEvent();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnRefreshEvent;
    }

    @Override
    public final int hashCode() {
        return 976368555;
    }

    @Override
    public final String toString() {
        return "OnRefresh";
    }
}

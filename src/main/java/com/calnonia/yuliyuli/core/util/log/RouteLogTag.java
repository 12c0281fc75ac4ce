/*
 * Logging tag for routes, with one shared instance tagged "Route"; every RouteLogTag compares
 * equal to every other and all share one fixed hash code.
 */
package com.calnonia.yuliyuli.core.util.log;

public final class RouteLogTag extends AppLogger {
    public static final RouteLogTag route = new RouteLogTag("Route");

    public RouteLogTag(String tag) {
        super(tag);
    }

    public boolean equals(Object o) {
        return this == o || (o instanceof RouteLogTag);
    }

    public int hashCode() {
        return -1495252064;
    }

    public String toString() {
        return "Route";
    }
}

/*
 * Turns a stored location and a one-argument callback into a no-argument action. When run, it
 * passes the location id as a Long to the callback and returns Unit.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.calnonia.yuliyuli.data.bean.PlanetLocation;

public final class PlanetLocationAction implements Function0 {
    public final Function1 $onLocationSelect;
    public final int $classId;
    public final PlanetLocation $location;

    public PlanetLocationAction(Function1 onLocationSelect, PlanetLocation location, int classId) {
        this.$classId = classId;
        this.$onLocationSelect = onLocationSelect;
        this.$location = location;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$classId) {
            case 0:
                Function1 onLocationSelect = this.$onLocationSelect;
                // Tag 0 allows a null callback and then does nothing.
                if (onLocationSelect != null) {
                    onLocationSelect.invoke(Long.valueOf(this.$location.getId()));
                }
                return kotlin.Unit.INSTANCE;
            default:
                // Any other tag calls the callback without a null check, so a null callback here
                // throws NullPointerException.
                Long locationId = Long.valueOf(this.$location.getId());
                this.$onLocationSelect.invoke(locationId);
                return kotlin.Unit.INSTANCE;
        }
    }
}

package com.calnonia.yuliyuli.ui.city.tab;

import kotlin.jvm.functions.Function1;

public final class CityStateUpdater implements Function1 {
    public final boolean flagValue;
    public final boolean flagToInvert;

    public CityStateUpdater(boolean z, boolean z2) {
        this.flagValue = z;
        this.flagToInvert = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        CityState cityState = (CityState) obj;
        // One flag gets flagValue and the next gets the negation of flagToInvert. For example,
        // (true, true) sets them to true and false.
        return CityState.copy(cityState, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, 0, null, false, null, null, null, this.flagValue, !this.flagToInvert, false, null, null, null, false, 1048575999);
    }
}

package com.calnonia.yuliyuli.ui.shell;

import kotlin.jvm.functions.Function1;

/**
 * State reducer: copies ShellState2 and replaces only the weight; mask 510 leaves the other fields
 * at their current values.
 */
public final class ShellScreenWeightLambda implements Function1 {
    public final double $weight;

    public ShellScreenWeightLambda(double d) {
        this.$weight = d;
    }

    @Override
    public final Object invoke(Object obj) {
        return ShellState2.copy((ShellState2) obj, this.$weight, null, null, false, false, 510);
    }
}

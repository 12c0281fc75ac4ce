package com.calnonia.yuliyuli.ui.shell;

import kotlin.jvm.functions.Function1;

/**
 * State reducer: copies ShellState2 and replaces only the weight (totalShells); the other fields
 * keep their current values.
 */
public final class ShellScreenWeightLambda implements Function1 {
    public final double $weight;

    public ShellScreenWeightLambda(double d) {
        this.$weight = d;
    }

    @Override
    public final Object invoke(Object obj) {
        ShellState2 state = (ShellState2) obj;
        return state.copy(this.$weight, state.getPermanentShells(), state.getLimitedTimeShells(), state.getRechargeOptions(),
                state.getSelectedOptionId(), state.getPaymentMethods(), state.getSelectedPaymentMethodId(), state.isLoading(),
                state.isPurchasing(), state.getError());
    }
}

/*
 * Returns the captured boolean, negated and boxed, on every call; the switch has only a default
 * branch, so the variant never affects the result.
 */
package com.calnonia.yuliyuli.ui.member;

import kotlin.jvm.functions.Function0;

public final class NegatedBooleanSupplier implements Function0 {
    public final int variant;
    public final boolean value;

    public NegatedBooleanSupplier(boolean z, int i) {
        this.variant = i;
        this.value = z;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            default:
                return Boolean.valueOf(!this.value);
        }
    }
}

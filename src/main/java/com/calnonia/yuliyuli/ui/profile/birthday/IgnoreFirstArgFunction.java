package com.calnonia.yuliyuli.ui.profile.birthday;

import ch.Function2;
import ch.ValueCallback2;

/**
 * Drops the first argument, which must still be a non-null Integer, and forwards the second to
 * callback.
 */
public final class IgnoreFirstArgFunction implements Function2 {
    public final ValueCallback2 callback;

    public IgnoreFirstArgFunction(ValueCallback2 callback) {
        this.callback = callback;
    }

    @Override // ch.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        return this.callback.invoke(obj2);
    }
}

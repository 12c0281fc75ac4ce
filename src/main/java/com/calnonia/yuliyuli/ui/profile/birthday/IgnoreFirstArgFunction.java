/*
 * Adapts a one-argument callback to two arguments by discarding the first, an Integer, and
 * returning the callback's result for the second.
 */
package com.calnonia.yuliyuli.ui.profile.birthday;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class IgnoreFirstArgFunction implements Function2 {
    public final Function1 callback;

    public IgnoreFirstArgFunction(Function1 callback) {
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj).intValue();
        return this.callback.invoke(obj2);
    }
}

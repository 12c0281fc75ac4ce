/*
 * Zero-argument adapter that sends a fixed event to a one-argument callback. Id 0 sends
 * SaveNameEvent, and any other id sends CancelNameEvent.
 */
package com.calnonia.yuliyuli.ui.profile.name;

public final class ProfileNameEventDispatcher implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final kotlin.jvm.functions.Function1 callback;

    public ProfileNameEventDispatcher(kotlin.jvm.functions.Function1 valueCallback2, int id) {
        this.id = id;
        this.callback = valueCallback2;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.callback.invoke(SaveNameEvent.INSTANCE);
                break;
            // Every id other than 0, negatives included, ends up here.
            default:
                this.callback.invoke(CancelNameEvent.INSTANCE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}

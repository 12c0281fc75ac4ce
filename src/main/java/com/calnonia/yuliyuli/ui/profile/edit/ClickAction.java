/*
 * No-argument callback that calls launchImagePicker on the target it was built with and returns
 * kotlin.Unit, whatever kind it holds.
 */
package com.calnonia.yuliyuli.ui.profile.edit;

public final class ClickAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final com.calnonia.yuliyuli.utils.ImagePickerActions target;

    public ClickAction(com.calnonia.yuliyuli.utils.ImagePickerActions target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj;
        // Both kinds trigger the same action.
        switch (this.kind) {
            case 0:
                this.target.launchImagePicker();
                // Unit is returned so that callers typed on Function0 always get a non-null
                // result.
                obj = kotlin.Unit.INSTANCE;
                break;
            default:
                this.target.launchImagePicker();
                obj = kotlin.Unit.INSTANCE;
                break;
        }
        return obj;
    }
}

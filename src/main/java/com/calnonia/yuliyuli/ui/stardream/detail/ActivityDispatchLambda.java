/*
 * No-argument callback bound to a StarDreamDetailActivity. It sends one of two fixed actions to
 * the activity's view model, chosen by the variant given at construction, and returns Unit.
 */
package com.calnonia.yuliyuli.ui.stardream.detail;

public final class ActivityDispatchLambda implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final StarDreamDetailActivity activity;

    public ActivityDispatchLambda(StarDreamDetailActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The variant selects which action is sent to the view model.
        switch (this.variant) {
            case 0:
                StarDreamDetailActivity starDreamDetailActivity = this.activity;
                int i = StarDreamDetailActivity.DEFAULT_CODE;
                starDreamDetailActivity.getViewModel().onAction(KeepOldDream.INSTANCE);
                return unit;
            // Every variant other than 0, negative ones included, lands here and sends
            // ReplaceOldDream; only 0 sends KeepOldDream.
            default:
                StarDreamDetailActivity starDreamDetailActivity2 = this.activity;
                int i2 = StarDreamDetailActivity.DEFAULT_CODE;
                starDreamDetailActivity2.getViewModel().onAction(ReplaceOldDream.INSTANCE);
                return unit;
        }
    }
}

/*
 * Zero-argument callback that sends one screen action to the activity's view model. Index 0 sends
 * BackIntent, any other index sends RefreshIntent, and both paths return Unit.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

import kotlin.Unit;

public final class ActivityActionLambda implements kotlin.jvm.functions.Function0
{
    public final int index;
    public final StarDreamSceneActivity activity;


    public ActivityActionLambda(StarDreamSceneActivity activity, int i)
    {
        this.index = i;
        this.activity = activity;

    }

    @Override
    public final Object invoke()
    {


        // Only 0 is matched, so every other value, negatives included, falls through to the
        // refresh branch.
        switch (index)
        {
            case 0:

                activity.getViewModel().handleIntent(BackIntent.INSTANCE);
                return Unit.INSTANCE;
            default:
                activity.getViewModel().handleIntent(RefreshIntent.INSTANCE);

                return Unit.INSTANCE;
        }
    }

}

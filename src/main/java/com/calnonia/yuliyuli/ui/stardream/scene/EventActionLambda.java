/*
 * Zero-argument callback bound to one event entry that sends an intent for that entry to onAction.
 * Kinds 0 and 2 send LikeEventIntent, while kind 1 and any other value send OpenEventIntent. The
 * item lambdas pass 0 and 1 for normal cards and 2 and 3 for highlighted cards.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

import com.calnonia.yuliyuli.data.bean.StarDreamEventVo;

import kotlin.Unit;

public final class EventActionLambda implements kotlin.jvm.functions.Function0
{
    public final int kind;
    public final kotlin.jvm.functions.Function1 onAction;
    public final StarDreamEventVo entry;

    public EventActionLambda(kotlin.jvm.functions.Function1 onAction, StarDreamEventVo StarDreamEventVo, int kind)
    {
        this.kind = kind;
        this.onAction = onAction;
        this.entry = StarDreamEventVo;

    }

    @Override
    public final Object invoke()
    {


        // Each call builds a fresh intent object around the same entry, so repeated clicks send
        // distinct intent instances.
        switch (kind)
        {
            case 0:
                onAction.invoke(new LikeEventIntent(entry));
                return Unit.INSTANCE;
            case 1:
                onAction.invoke(new OpenEventIntent(entry));
                return Unit.INSTANCE;
            case 2:
                onAction.invoke(new LikeEventIntent(entry));
                return Unit.INSTANCE;
            default:
                onAction.invoke(new OpenEventIntent(entry));
                return Unit.INSTANCE;
        }
    }



}

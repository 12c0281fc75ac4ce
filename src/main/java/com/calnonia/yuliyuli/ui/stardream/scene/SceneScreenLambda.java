/*
 * Two-argument composable callback that calls StarDreamSceneScreenKt.showLockedTitleDecor with the
 * captured darkMode flag and changed mask. It uses only the Composer argument and returns Unit.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class SceneScreenLambda implements kotlin.jvm.functions.Function2
{
    public final boolean darkMode;
    public final int changedFlags;


    public SceneScreenLambda(boolean z, int i)
    {
        this.darkMode = z;
        this.changedFlags = i;

    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        Composer composer = (Composer) obj;
        StarDreamSceneScreenKt.showLockedTitleDecor(darkMode, composer, changedFlags);
        return Unit.INSTANCE;
    }


}

/*
 * Two-argument composable callback that re-invokes SceneActionButton_v6_Q3Tk with the full set of
 * button arguments captured at construction. Only the Composer argument is used. Before the call,
 * the first changed mask has bit 1 forced on, and both the first and second masks are passed
 * through RecomposeScopeImplKt.updateChangedFlags. The third mask is passed unchanged.
 */
package com.calnonia.yuliyuli.ui.stardream.scene;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

public final class SceneActionButtonLambda implements kotlin.jvm.functions.Function2
{
    /**
     * Paddings and contentColor are held as Dp and Color objects, while backgroundColor, textColor
     * and textSize are longs. invoke passes each value in the form it was stored.
     */
    public final Color contentColor;
    public final Dp horizontalPadding;
    public final FontWeight fontWeight;
    public final Modifier modifier;
    public final String label;
    public final kotlin.jvm.functions.Function0 onClick;
    public final Dp verticalPadding;
    public final float borderWidth;
    public final float cornerRadius;
    public final float elevation;
    public final float iconSize;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final long backgroundColor;
    public final long textColor;
    public final long textSize;
    public final int iconRes;
    public final boolean enabled;


    /**
     * The parameter order matches the call in invoke, not the order in which the fields are
     * declared.
     */
    public SceneActionButtonLambda(String label, int iconRes, long backgroundColor, kotlin.jvm.functions.Function0 onClick,
                                        Modifier modifier, Dp horizontalPadding, Dp verticalPadding, boolean enabled,
                                        Color contentColor, float iconSize, float borderWidth, float cornerRadius,
                                        float elevation, long textColor, FontWeight fontWeight, long textSize, int changedFlags,
                                        int changedFlags2, int changedFlags3)
    {
        this.label = label;
        this.iconRes = iconRes;
        this.backgroundColor = backgroundColor;
        this.onClick = onClick;
        this.modifier = modifier;
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
        this.enabled = enabled;
        this.contentColor = contentColor;
        this.iconSize = iconSize;
        this.borderWidth = borderWidth;
        this.cornerRadius = cornerRadius;
        this.elevation = elevation;
        this.textColor = textColor;
        this.fontWeight = fontWeight;
        this.textSize = textSize;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;

    }

    @Override
    public final Object invoke(Object obj, Object obj2)
    {
        Composer composer = (Composer) obj;
        // Argument order must match the target exactly. Several neighbors share a type, such as
        // four floats and three longs, so a swap would still compile but change the button. Worked
        // mask: a changedFlags of 6 becomes 7 before updateChangedFlags.
        StarDreamSceneEventCardKt.SceneActionButton_v6_Q3Tk(label, iconRes, backgroundColor, onClick, modifier,
                horizontalPadding, verticalPadding, enabled,
                contentColor, iconSize, borderWidth, cornerRadius,
                elevation, textColor, fontWeight, textSize,
                composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(changedFlags2), changedFlags3);
        return Unit.INSTANCE;
    }

}

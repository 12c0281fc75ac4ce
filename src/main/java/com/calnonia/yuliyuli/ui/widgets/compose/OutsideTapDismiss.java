/*
 * Tap handler that calls onOutsideTap when a tap lands outside a centered 9:16 content area. It
 * acts only when the view is not zoomed beyond a scale of 1.01 and both dimensions are positive.
 */
package com.calnonia.yuliyuli.ui.widgets.compose;

import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class OutsideTapDismiss implements Function1 {
    public final float width;
    public final float height;
    public final Function0 onOutsideTap;
    public final State scale;

    public OutsideTapDismiss(float width, float height, Function0 onOutsideTap, State scale) {
        this.width = width;
        this.height = height;
        this.onOutsideTap = onOutsideTap;
        this.scale = scale;
    }

    @Override
    public final Object invoke(Object obj) {
        Offset offset = (Offset) obj;
        int defaultPage = ImageGalleryFullScreenPreviewKt.defaultPage;
        // Zoomed views, and views with zero or negative size, ignore taps, so a pinch never
        // triggers a dismiss.
        if (!(((Number) this.scale.getValue()).floatValue() > 1.01f) && !(this.width <= 0.0f) && !(this.height <= 0.0f)) {
            // Size of the centered 9:16 content area; taps outside it dismiss
            float shownWidth = this.width;
            float shownHeight = this.height;
            float aspect = shownWidth / shownHeight;
            // For 900 by 1920, aspect 0.46875 is at most 0.5625, so the height becomes 900 /
            // 0.5625 = 1600 and top = 160. For 1200 by 1920, the width becomes 1080 and left = 60.
            if (aspect <= 0.5625f) {
                shownHeight = shownWidth / 0.5625f;
            } else {
                shownWidth = 0.5625f * shownHeight;
            }
            float left = (this.width - shownWidth) / 2.0f;
            float top = (this.height - shownHeight) / 2.0f;
            // The packed Offset holds the x float's bits in its high 32 bits and the y float's
            // bits in its low 32 bits.
            float x = Float.intBitsToFloat((int) (offset.unbox_impl() >> 32));
            // Both bounds are inclusive, so a tap exactly on the edge counts as inside and does
            // nothing.
            if (!(x < left || x > shownWidth + left)) {
                float y = Float.intBitsToFloat((int) (offset.unbox_impl() & 4294967295L));
                if (!(y < top || y > shownHeight + top)) {
                    return Unit.INSTANCE;
                }
            }
            this.onOutsideTap.invoke();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Lambda that re-invokes ImageVideoGalleryFullScreenPreview with the same images, start index and
 * close callback when Compose recomposes that scope. The integer argument it receives is ignored,
 * and the saved flags are reused instead.
 */
package com.calnonia.yuliyuli.ui.widgets.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlin.Unit;

public final class ImageVideoGalleryPreviewLambda implements Function2 {
    public final int kind;
    public final List images;
    public final int initialIndex;
    public final Function0 onClose;
    public final int changedFlags;

    public ImageVideoGalleryPreviewLambda(List list, int initialIndex, Function0 onClose, int changedFlags, int kind) {
        this.kind = kind;
        this.images = list;
        this.initialIndex = initialIndex;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Both branches make the same call, so kind has no effect on behaviour.
        switch (kind) {
            case 0: {
                // OR-ing in 1 sets the low bit before updateChangedFlags, which is the form
                // Compose expects when it restarts a group.
                ImageGalleryFullScreenPreviewKt.ImageVideoGalleryFullScreenPreview(this.images, this.initialIndex, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                ImageGalleryFullScreenPreviewKt.ImageVideoGalleryFullScreenPreview(this.images, this.initialIndex, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

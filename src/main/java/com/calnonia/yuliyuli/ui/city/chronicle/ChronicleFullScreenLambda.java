/*
 * Recomposition callback that re-invokes one of two composables with the arguments captured at
 * construction. The constructor used fixes kind: the first builds kind 0, which redraws the
 * chronicle main body, and the second builds kind 1, which redraws the full-screen image gallery.
 * The content and modifier fields are shared slots whose types depend on kind, and invoke casts
 * them back to match.
 */
package com.calnonia.yuliyuli.ui.city.chronicle;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calnonia.yuliyuli.ui.widgets.compose.ImageGalleryFullScreenPreviewKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

public final class ChronicleFullScreenLambda implements Function2 {
    // 0 recomposes the chronicle body, 1 the full-screen image gallery
    public final int kind;
    public final List items;
    public final int index;
    public final Object content;
    public final Object modifier;
    public final int changed;
    public final int flags;

    /**
     * Kind 0 stores a Function1 in content and a Modifier in modifier. The casts in invoke
     * depend on this layout.
     */
    public ChronicleFullScreenLambda(List list, int i10, Function1 valueCallback2, Modifier modifier, int i11, int i12) {
        this.kind = 0;
        this.items = list;
        this.index = i10;
        this.content = valueCallback2;
        this.modifier = modifier;
        this.changed = i11;
        this.flags = i12;
    }

    /**
     * Kind 1 stores the gallery image list in content and the dismiss callback in modifier, so
     * here the field names do not describe what they hold.
     */
    public ChronicleFullScreenLambda(List list, List list2, int i10, Function0 function0, int i11, int i12) {
        this.kind = 1;
        this.items = list;
        this.content = list2;
        this.index = i10;
        this.modifier = function0;
        this.changed = i11;
        this.flags = i12;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (this.kind) {
            case 0: {
                Function1 callback = (Function1) this.content;
                Modifier modifier = (Modifier) this.modifier;
                // The second invoke argument is ignored, because only the composer is needed.
                Composer composer = (Composer) o;
                // The captured changed and flags values are passed through as given.
                ChronicleScreenKt.recomposeMainBody(this.items, this.index, callback, modifier, composer, this.changed, this.flags);
                break;
            }
            default: {
                List images = (List) this.content;
                Function0 onDismiss = (Function0) this.modifier;
                Composer composer = (Composer) o;
                // Setting the lowest bit of the captured changed mask forces the gallery to
                // recompose instead of skipping. For example, changed 6 becomes 7 before
                // updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ImageGalleryFullScreenPreviewKt.ImageGalleryFullScreenPreview(this.items, images, this.index, onDismiss, composer, updateChangedFlags, this.flags);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Replays one of three deferred composable calls with arguments captured at construction. Kind 0
 * draws a CursorHandle, kind 1 calls drawShellCostContent, and kind 2, set by the second
 * constructor, calls updatePauseBarsIcon. The long b is passed to all three, but e, f, c and d sit
 * in different argument positions per kind, and only kind 0 passes c through updateChangedFlags.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.calnonia.yuliyuli.ui.widgets.media.VideoPlayerMinimalOverlayKt;

public final class d_2 implements kotlin.jvm.functions.Function2 {
    public final int a;
    public final long b;
    public final Object f;
    public final Object e;
    public final int c;
    public final int d;

    /**
     * The first two Object arguments go to e and f. Kind 0 needs a selection.o and a Modifier
     * there, and kind 1 an LLMModel and a String, so the caller must match the values to the kind.
     */
    public d_2(Object handle, Object modifier, long packedOffset, int flags, int otherFlags, int kind) {
        this.a = kind;
        this.e = handle;
        this.f = modifier;
        this.b = packedOffset;
        this.c = flags;
        this.d = otherFlags;
    }

    /**
     * Fixes a at 2 and stores the text in e and the Modifier in f, which is where the default
     * branch reads them back.
     */
    public d_2(long packedOffset, Modifier modifier, String text, int flags, int otherFlags) {
        this.a = 2;
        this.b = packedOffset;
        this.f = modifier;
        this.e = text;
        this.c = flags;
        this.d = otherFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (a) {
            case 0: {
                    androidx.compose.foundation.text.selection.o handle = (androidx.compose.foundation.text.selection.o) this.e;
                    Modifier modifier = (Modifier) this.f;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.c | 1);
                    f_2.CursorHandle_USBMPiE(handle, modifier, this.b, composer2, updateChangedFlags, this.d);
                    break;
                }
            case 1: {
                    com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModel llmModel = (com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModel) this.e;
                    String subtitle = (String) this.f;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    // Here c is an ordinary argument placed before the composer, and only d
                    // follows it.
                    com.calnonia.yuliyuli.ui.stardream.llmmodel.LLMModelScreenKt.drawShellCostContent(llmModel, subtitle, this.b, this.c, composer2, this.d);
                    break;
                }
            default: {
                    Modifier modifier = (Modifier) this.f;
                    String description = (String) this.e;
                    Composer composer2 = (Composer) composer;
                    ((Integer) changed).getClass();
                    // Any kind other than 0 or 1 lands here, so a first-constructor kind of 2 or
                    // more needs a Modifier in f and a String in e.
                    VideoPlayerMinimalOverlayKt.updatePauseBarsIcon(this.b, modifier, description, composer2, this.c, this.d);
                    break;
                }
        }
        return kotlin.Unit.INSTANCE;
    }
}

/*
 * Captures every argument of one BasicText call so that invoke can replay it later on the Composer
 * it receives. The text, modifier, style, layout callback, overflow, soft-wrap flag and line
 * limits go through unchanged. v is ORed with 1 and passed through updateChangedFlags, and w is
 * passed as is.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

public final class b0_2 implements ch.Function2 {
    public final String a;
    public final Modifier b;
    public final TextStyle c;
    public final ch.ValueCallback2 d;
    public final int e;
    public final boolean f;
    public final int t;
    public final int u;
    public final int v;
    public final int w;

    public b0_2(String text, Modifier modifier, TextStyle style, ch.ValueCallback2 onTextLayout, int overflow, boolean softWrap, int maxLines, int minLines, int flags, int otherFlags) {
        this.a = text;
        this.b = modifier;
        this.c = style;
        this.d = onTextLayout;
        this.e = overflow;
        this.f = softWrap;
        this.t = maxLines;
        this.u = minLines;
        this.v = flags;
        this.w = otherFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // With v = 6, updateChangedFlags receives 6 | 1 = 7. The Integer argument is unboxed only
        // as a check and does not affect this value.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.v | 1);
        m0_2.BasicText_4YKlhWE_2(this.a, this.b, this.c, this.d, this.e, this.f, this.t, this.u, composer2, updateChangedFlags, this.w);
        return kotlin.s_2.a;
    }
}

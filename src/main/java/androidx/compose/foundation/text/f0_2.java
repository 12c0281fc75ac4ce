/*
 * Captures all arguments of a call to m0_2.a so that invoke can replay it on the Composer it is
 * handed. The thirteen values go through in constructor order, and the composer is passed last,
 * after the three ints.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

import java.util.Map;

/**
 * Holds every argument needed to replay m0_2.a. A is passed with bit 0 added; B and C are passed
 * exactly as stored. No updateChangedFlags is applied.
 */
public final class f0_2 implements ch.Function2 {
    public final Modifier a;
    public final AnnotatedString b;
    public final ch.ValueCallback2 c;
    public final boolean d;
    public final Map e;
    public final TextStyle f;
    public final int t;
    public final boolean u;
    public final int v;
    public final int w;
    public final FontFamily.Resolver x;
    public final ColorProducer y;
    public final ch.ValueCallback2 z;
    /**
     * The three ints come from the constructor's last three parameters. For example, A = 4 reaches
     * m0_2.a as 5, while A = 5 stays 5 because the bit is already set.
     */
    public final int A;
    public final int B;
    public final int C;

    public f0_2(Modifier modifier, AnnotatedString text, ch.ValueCallback2 onTextLayout, boolean singleLine, Map inlineContent, TextStyle style, int overflow, boolean softWrap, int maxLines, int minLines, FontFamily.Resolver fontFamilyResolver, ColorProducer colorProducer, ch.ValueCallback2 onPlaceholder, int changed, int changed1, int changed2) {
        this.a = modifier;
        this.b = text;
        this.c = onTextLayout;
        this.d = singleLine;
        this.e = inlineContent;
        this.f = style;
        this.t = overflow;
        this.u = softWrap;
        this.v = maxLines;
        this.w = minLines;
        this.x = fontFamilyResolver;
        this.y = colorProducer;
        this.z = onPlaceholder;
        this.A = changed;
        this.B = changed1;
        this.C = changed2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).getClass();
        // The Integer argument is cast and null-checked by getClass before this call, but it is
        // otherwise ignored.
        m0_2.a(this.a, this.b, this.c, this.d, this.e, this.f, this.t, this.u, this.v, this.w, this.x, this.y, this.z, this.A | 1, this.B, this.C, composer2);
        return kotlin.s_2.a;
    }
}

/*
 * One ValueCallback2 class with two behaviours chosen by a. Kind 0 receives a TextLayoutResult,
 * stores it in the TextLinkScope's state a and then hands it to the wrapped callback, skipping
 * either step when its target is null. Any other kind runs as a DisposableEffect body: it adds the
 * callback to the scope's collection c and returns a z2_2 built from the same scope and callback.
 */
package androidx.compose.foundation.text;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.ui.text.TextLayoutResult;

import java.util.Collection;

public final class c0_2 implements ch.ValueCallback2 {
    public final int a;
    public final TextLinkScope b;
    public final ch.ValueCallback2 c;

    public c0_2(TextLinkScope textLinkScope, ch.ValueCallback2 valueCallback2, int i) {
        this.a = i;
        this.b = textLinkScope;
        this.c = valueCallback2;
    }

    @Override
    public final Object invoke(Object it) {
        switch (a) {
            case 0: {
                    TextLayoutResult result = (TextLayoutResult) it;
                    TextLinkScope textLinkScope = this.b;
                    if (textLinkScope != null) {
                        textLinkScope.a.setValue(result);
                    }
                    ch.ValueCallback2 valueCallback2 = this.c;
                    if (valueCallback2 != null) {
                        valueCallback2.invoke(result);
                    }
                    return kotlin.s_2.a;
                }
            default: {
                    DisposableEffectScope DisposableEffect = (DisposableEffectScope) it;
                    TextLinkScope linkScope = this.b;
                    // Unlike kind 0, this branch dereferences b without a null check, so it needs
                    // a non-null scope.
                    Collection collection = linkScope.c;
                    ch.ValueCallback2 callback = this.c;
                    collection.add(callback);
                    return new z2_2(1, linkScope, callback);
                }
        }
    }
}

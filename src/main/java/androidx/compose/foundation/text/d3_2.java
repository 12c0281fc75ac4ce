/*
 * Wraps another gestures.d2_2, forwarding a, b and e to it unchanged while answering c and d from
 * two derived states over a g3_2 position. Both derived states are created once in the constructor
 * from c3_2 kinds 1 and 0, and each call reads their current value.
 */
package androidx.compose.foundation.text;

import androidx.compose.foundation.MutatePriority;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class d3_2 implements androidx.compose.foundation.gestures.d2_2 {
    public final androidx.compose.foundation.gestures.d2_2 a;
    public final State b;
    public final State c;

    public d3_2(androidx.compose.foundation.gestures.d2_2 delegate, g3_2 position) {
        this.a = delegate;
        this.b = SnapshotStateKt.derivedStateOf(new c3_2(position, 0));
        this.c = SnapshotStateKt.derivedStateOf(new c3_2(position, 1));
    }

    @Override // androidx.compose.foundation.gestures.d2_2
    public final Object a(MutatePriority mutatePriority, ch.Function2 block, kotlin.coroutines.b_2 continuation) {
        return this.a.a(mutatePriority, block, continuation);
    }

    @Override // androidx.compose.foundation.gestures.d2_2
    public final boolean b() {
        return this.a.b();
    }

    /**
     * c is true when a is above zero, and d below is true when a is still below b. For example,
     * with a = 0 and b = 120, c is false and d is true.
     */
    @Override // androidx.compose.foundation.gestures.d2_2
    public final boolean c() {
        return ((Boolean) this.c.getValue()).booleanValue();
    }

    @Override // androidx.compose.foundation.gestures.d2_2
    public final boolean d() {
        return ((Boolean) this.b.getValue()).booleanValue();
    }

    @Override // androidx.compose.foundation.gestures.d2_2
    public final float e(float f) {
        return this.a.e(f);
    }
}

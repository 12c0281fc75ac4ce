/*
 * Holds three optional callbacks, in the constructor's start, drag and end order, with equality
 * based on which callback objects are held. d is a shared instance with all three set to null.
 */
package androidx.compose.foundation.text;

public final class b2_2 {
    public static final b2_2 d = new b2_2(null, null, null, 63);
    public final ch.ValueCallback2 a;
    public final ch.ValueCallback2 b;
    public final ch.ValueCallback2 c;

    /**
     * Bits 4, 16 and 32 of i each force one callback to null, whatever was passed: bit 4 the
     * first, 16 the second and 32 the third. The mask 63 used for d has all three bits set.
     */
    public b2_2(ch.ValueCallback2 onStart, ch.ValueCallback2 onDrag, ch.ValueCallback2 onEnd, int i) {
        ch.ValueCallback2 onStart2 = (i & 4) != 0 ? null : onStart;
        ch.ValueCallback2 onDrag2 = (i & 16) != 0 ? null : onDrag;
        ch.ValueCallback2 onEnd2 = (i & 32) != 0 ? null : onEnd;
        this.a = onStart2;
        this.b = onDrag2;
        this.c = onEnd2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof b2_2) {
                b2_2 that = (b2_2) obj;
                // Callbacks are compared by reference, so two instances wrapping equal but
                // distinct callback objects are not equal.
                if (a == that.a && b == that.b && c == that.c) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ch.ValueCallback2 first = a;
        // Computes (a*961 + b)*31 + c, with a null callback hashing to 0. For example, hashes 1, 2
        // and 3 give 963*31 + 3 = 29856.
        int hash = (first != null ? first.hashCode() : 0) * 961;
        ch.ValueCallback2 second = b;
        int hash2 = (hash + (second != null ? second.hashCode() : 0)) * 31;
        ch.ValueCallback2 third = c;
        return hash2 + (third != null ? third.hashCode() : 0);
    }
}

/*
 * Supplies a boolean from two float states on g3_2 for d3_2's derived states. Kind 0 tests whether
 * a is below b; any other kind tests whether a is above zero. With a = 0 and b = 50, they give
 * true and false.
 */
package androidx.compose.foundation.text;

public final class c3_2 implements ch.Function0 {
    public final int a;
    public final g3_2 b;

    public c3_2(g3_2 position, int i) {
        this.a = i;
        this.b = position;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0: {
                    g3_2 position = this.b;
                    return Boolean.valueOf(position.a.getFloatValue() < position.b.getFloatValue());
                }
            default: {
                    return Boolean.valueOf(this.b.a.getFloatValue() > 0.0f);
                }
        }
    }
}

package app.encoding;

import java.io.IOException;

/**
 * Value encoder chosen by {@code kind}: kind 0 writes strings, any other kind writes booleans.
 */
public final class ValueEncoder implements eb.e_2 {

    public final int kind;

    public ValueEncoder(int t) {
        this.kind = t;
    }

    @Override
    public final void a(Object o, Object context) throws IOException {
        // Kind 0 casts to String. Every other kind casts to Boolean, so a non-Boolean reaching a
        // non-zero kind throws ClassCastException.
        switch (this.kind) {
            default:
                Boolean value = (Boolean) o;
                ((eb.f_2) context).g(value.booleanValue());
                return;
            case 0:
                String text = (String) o;
                ((eb.f_2) context).a(text);
                return;
        }
    }
}

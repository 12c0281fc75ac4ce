package app.encoding;

import java.io.IOException;
import java.util.Map;

/**
 * Object encoder chosen by {@code kind}: kind 1 writes a map entry's key and value,
 * any other kind rejects the type because no encoder was registered for it.
 */
public final class MapEntryEncoder implements eb.c_2 {

    public final int kind;

    public MapEntryEncoder(int t) {
        this.kind = t;
    }

    @Override
    public final void a(Object object, Object context) throws IOException {
        // Kind 0 is the instance the registry installs as its fallback, so every type without a
        // registered encoder fails here with its class name. Kind 1 takes a Map.Entry.
        switch (this.kind) {
            case 0:
                throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type "
                        + object.getClass().getCanonicalName());
            case 1:
                Map.Entry entry = (Map.Entry) object;
                eb.d_2 dataEncoder = (eb.d_2) context;

                // The key is written before the value, and both go through the context's field
                // method rather than straight to the output.
                dataEncoder.b(hb.e_2.g, entry.getKey());
                dataEncoder.b(hb.e_2.h, entry.getValue());
                return;
            default:
                throw new com.google.firebase.encoders.EncodingException("Couldn't find encoder for type "
                        + object.getClass().getCanonicalName());
        }
    }
}

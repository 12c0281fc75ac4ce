/*
 * Collects per-class encoders in two maps, one for object encoders and one for value encoders, and
 * registering a class in one map removes it from the other. The constructor seeds String and
 * Boolean with the kind-0 and kind-1 ValueEncoder and Date with DateEncoder, and the fallback is
 * the kind-0 MapEntryEncoder, which throws for any type it is given.
 */
package app.encoding;

import java.util.Date;
import java.util.HashMap;

/**
 * A registry of custom encoders for different types.
 */
public final class EncoderRegistry implements fb.a_2 {

    public static final MapEntryEncoder MAP_ENTRY_ENCODER = new MapEntryEncoder(0);
    public static final ValueEncoder STRING_ENCODER = new ValueEncoder(0);
    public static final ValueEncoder BOOLEAN_ENCODER = new ValueEncoder(1);
    public static final DateEncoder DATE_ENCODER = new DateEncoder();

    public final HashMap objectEncoders = new HashMap<>();
    public final HashMap valueEncoders = new HashMap<>();
    public final MapEntryEncoder fallbackEncoder;
    public boolean ignoreNullValues;

    public EncoderRegistry() {
        this.fallbackEncoder = MAP_ENTRY_ENCODER;
        this.ignoreNullValues = false;
        valueEncoders.put(String.class, STRING_ENCODER);
        objectEncoders.remove(String.class);
        valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
        objectEncoders.remove(Boolean.class);
        valueEncoders.put(Date.class, DATE_ENCODER);
        objectEncoders.remove(Date.class);
    }

    @SuppressWarnings("unchecked")
    public final fb.a_2 a(Class cls, eb.c_2 encoder) {
        // Dropping the value encoder means the latest registration decides the class's kind;
        // returning this lets calls be chained.
        objectEncoders.put(cls, encoder);
        valueEncoders.remove(cls);
        return this;
    }
}

/*
 * Serializes Java values to JSON on the given Writer through an Android JsonWriter, choosing the
 * form by each value's runtime type. encodeValue is the recursive core: null, numbers, arrays,
 * collections and string-keyed maps are handled directly, while other objects try an object
 * encoder, then a value encoder, then enum handling, then the fallback. encodeField writes a name
 * before its value and decides how nulls appear, and the interface methods a to g let those
 * encoders write named fields or bare values back into the same stream.
 */
package app.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class JsonValueWriter implements eb.d_2, eb.f_2 {
    /**
     * Looked up by exact runtime class before valueEncoders; a match has its output wrapped in a
     * JSON object.
     */
    public final Map objectEncoders;
    /**
     * Used only when no object encoder matches; its encoders write one bare value through a or g,
     * with no braces.
     */
    public final Map valueEncoders;
    public final eb.c_2 fallbackEncoder;
    public final JsonWriter writer;
    /**
     * When true, encodeField and b omit a null field completely, name included.
     */
    public final boolean ignoreNullValues;
    public final boolean open = true;

    public JsonValueWriter(
            Writer writer,
            HashMap objectEncoders,
            HashMap valueEncoders,
            MapEntryEncoder fallbackEncoder,
            boolean ignoreNullValues) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final eb.f_2 a(String text) throws IOException {
        ensureOpen();
        writer.value(text);
        return this;
    }

    @Override
    public final eb.d_2 b(eb.b_2 field, Object o) throws IOException {
        encodeField(o, field.a);
        return this;
    }

    @Override
    public final eb.d_2 c(eb.b_2 field, int i) throws IOException {
        String name = field.a;
        ensureOpen();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(name);

        ensureOpen();
        jsonWriter.value(i);
        return this;
    }

    @Override
    public final eb.d_2 d(eb.b_2 field, double value) throws IOException {
        String name = field.a;

        ensureOpen();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(name);

        ensureOpen();
        // Android's JsonWriter throws IllegalArgumentException for NaN or infinite doubles unless
        // lenient, and this class never makes it lenient.
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final eb.d_2 e(eb.b_2 field, long i) throws IOException {
        String name = field.a;
        ensureOpen();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(name);

        ensureOpen();
        jsonWriter.value(i);
        return this;
    }

    @Override
    public final eb.d_2 f(eb.b_2 field, boolean value) throws IOException {
        String name = field.a;
        ensureOpen();
        JsonWriter jsonWriter = writer;
        jsonWriter.name(name);

        ensureOpen();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final eb.f_2 g(boolean value) throws IOException {
        ensureOpen();
        writer.value(value);
        return this;
    }

    /**
     * Checks run in a fixed order and the first match wins, so a Number or a Map never reaches the
     * encoder maps, even if one is registered for its class.
     */
    public final JsonValueWriter encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.writer;

        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            if (obj instanceof Number) {
                jsonWriter.value((Number) obj);
            } else {
                int i;
                if (obj.getClass().isArray()) {
                    if (obj instanceof byte[]) {
                        byte[] bArr = (byte[]) obj;
                        ensureOpen();
                        // Flag 2 is Base64.NO_WRAP, so the whole array becomes one unbroken
                        // string; bytes 1, 2, 3 give "AQID".
                        jsonWriter.value(Base64.encodeToString(bArr, 2));
                    } else {
                        jsonWriter.beginArray();
                        // Primitive arrays write each element as a JSON number or boolean, so
                        // int[]{1, 2} becomes [1,2].
                        if (obj instanceof int[]) {
                            for (int value : (int[]) obj) {
                                jsonWriter.value(value);
                            }
                        } else if (obj instanceof long[]) {
                            for (long longValue : (long[]) obj) {
                                ensureOpen();
                                jsonWriter.value(longValue);
                            }
                        } else if (obj instanceof double[]) {
                            for (double value : (double[]) obj) {
                                jsonWriter.value(value);
                            }
                        } else if (obj instanceof boolean[]) {
                            for (boolean value : (boolean[]) obj) {
                                jsonWriter.value(value);
                            }
                        } else if (obj instanceof Number[]) {
                            for (Number number : (Number[]) obj) {
                                encodeValue(number);
                            }
                        } else {
                            // Number[] above and other object arrays recurse per element, so null
                            // entries become null and nested arrays nest.
                            for (Object element : (Object[]) obj) {
                                encodeValue(element);
                            }
                        }
                        jsonWriter.endArray();
                    }
                } else if (obj instanceof Collection) {
                    jsonWriter.beginArray();
                    for (Object item : (Collection) obj) {
                        encodeValue(item);
                    }
                    jsonWriter.endArray();
                } else if (obj instanceof Map) {
                    jsonWriter.beginObject();
                    // Entries go through encodeField, so with ignoreNullValues a map {"a": null}
                    // is written as {}, otherwise as {"a":null}.
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                        Object key = entry.getKey();
                        try {
                            // A non-String key fails this cast, and the ClassCastException is
                            // rethrown as an EncodingException naming the key and its class.
                            String str = (String) key;
                            encodeField(entry.getValue(), str);
                        } catch (ClassCastException e) {
                            throw new com.google.firebase.encoders.EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                        }
                    }
                    jsonWriter.endObject();
                } else {
                    // The lookup uses the exact class, so a subclass does not pick up an encoder
                    // registered for its parent.
                    eb.c_2 objectEncoder = (eb.c_2) this.objectEncoders.get(obj.getClass());
                    if (objectEncoder != null) {
                        jsonWriter.beginObject();
                        objectEncoder.a(obj, this);
                        jsonWriter.endObject();
                    } else {
                        String name;
                        eb.e_2 valueEncoder = (eb.e_2) this.valueEncoders.get(obj.getClass());
                        if (valueEncoder != null) {
                            // Example: with a kind-1 ValueEncoder mapped to Boolean.class,
                            // Boolean.TRUE reaches g and is written as true.
                            valueEncoder.a(obj, this);
                        } else if (obj instanceof Enum) {
                            // Enums that no map covers write getNumber() when they implement
                            // NumberedEnum, and otherwise their constant name as a string.
                            if (obj instanceof NumberedEnum) {
                                i = ((NumberedEnum) obj).getNumber();
                                ensureOpen();
                                jsonWriter.value(i);
                            } else {
                                name = ((Enum) obj).name();
                                ensureOpen();
                                jsonWriter.value(name);
                            }
                        } else {
                            jsonWriter.beginObject();
                            // With a kind-0 MapEntryEncoder as the fallback, reaching here throws
                            // an EncodingException naming the object's canonical class name.
                            this.fallbackEncoder.a(obj, this);
                            jsonWriter.endObject();
                        }
                    }
                }
            }
        }
        return this;
    }

    /**
     * With ignoreNullValues set, a null value writes nothing; otherwise a null under name "x"
     * gives "x":null.
     */
    public final JsonValueWriter encodeField(Object obj, String str) throws IOException {
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            ensureOpen();
            this.writer.name(str);
            encodeValue(obj);
        } else {
            ensureOpen();
            this.writer.name(str);
            if (obj == null) {
                this.writer.nullValue();
            } else {
                encodeValue(obj);
            }
        }
        return this;
    }

    public final void ensureOpen() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}

/*
 * Abstract JSON leaf whose subclasses supply the content text and the string flag; toString
 * returns that content unchanged, with no quotes added.
 */
package json.tree;

import kotlinx.serialization.Serializable;

@Serializable(with = JsonPrimitiveSerializer.class)
public abstract class JsonPrimitive extends JsonElement {
    public static final JsonPrimitiveCompanion Companion = new JsonPrimitiveCompanion();

    public abstract String getContent();

    public abstract boolean isString();

    @Override
    public String toString() {
        return getContent();
    }
}

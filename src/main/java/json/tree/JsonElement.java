/*
 * Abstract root of the JSON tree, serialized with JsonElementSerializer, with a shared Companion.
 */
package json.tree;

import kotlinx.serialization.Serializable;

@Serializable(with = JsonElementSerializer.class)
public abstract class JsonElement {
    public static final JsonElementCompanion Companion = new JsonElementCompanion();
}

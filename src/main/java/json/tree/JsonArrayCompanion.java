/*
 * Companion accessor returning the shared JsonArraySerializerObject instance as the serializer.
 */
package json.tree;

import kotlinx.serialization.KSerializer;

public final class JsonArrayCompanion {

    public final KSerializer serializer() {
        return JsonArraySerializerObject.INSTANCE;
    }
}

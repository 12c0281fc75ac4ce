/*
 * Companion accessor returning the JsonObjectSerializerObject singleton as the object serializer.
 */
package json.tree;

import kotlinx.serialization.KSerializer;

public final class JsonObjectCompanion {

    public final KSerializer serializer() {
        return JsonObjectSerializerObject.INSTANCE;
    }
}

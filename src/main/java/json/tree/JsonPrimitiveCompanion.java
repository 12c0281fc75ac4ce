/*
 * Companion accessor returning the JsonPrimitiveSerializer singleton as the primitive serializer.
 */
package json.tree;

import kotlinx.serialization.KSerializer;

public final class JsonPrimitiveCompanion {

    public final KSerializer serializer() {
        return JsonPrimitiveSerializer.INSTANCE;
    }
}

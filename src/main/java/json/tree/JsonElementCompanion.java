/*
 * Companion accessor returning the JsonElementSerializer singleton as the element serializer.
 */
package json.tree;

import kotlinx.serialization.KSerializer;

public final class JsonElementCompanion {

    public final KSerializer serializer() {
        return JsonElementSerializer.INSTANCE;
    }
}

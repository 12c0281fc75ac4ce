/*
 * Accessor returning the ShortChatImageUploadDataSerializer singleton to callers that need that
 * serializer.
 */
package serializers;

import kotlinx.serialization.KSerializer;

public final class SerializerHolder {

    public final KSerializer serializer() {
        return ShortChatImageUploadDataSerializer.INSTANCE;
    }
}

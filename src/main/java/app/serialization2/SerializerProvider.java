/*
 * Returns the shared ModelSerializer instance as the KSerializer on every call.
 */
package app.serialization2;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider
{
    public final KSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}

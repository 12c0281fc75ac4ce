package app.serialization2;

import ph.b_2;

public final class SerializerProvider
{
    /**
     * Always returns the shared ModelSerializer instance instead of making a new one.
     */
    public final b_2 serializer() {
        return ModelSerializer.INSTANCE;
    }
}

package app.model.serializers;

import kotlinx.serialization.KSerializer;

public final class CommentSerializers {
    /**
     * Returns the shared InspirationSignalContentSerializer.INSTANCE and never creates a new
     * serializer.
     */
    public final KSerializer serializer() {
        return InspirationSignalContentSerializer.INSTANCE;
    }
}

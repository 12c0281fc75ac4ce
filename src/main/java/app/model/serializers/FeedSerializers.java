package app.model.serializers;

import kotlinx.serialization.KSerializer;

public final class FeedSerializers {
    /**
     * Returns the shared RelationUpgradeSignalContentSerializer.INSTANCE and never creates a new
     * serializer.
     */
    public final KSerializer serializer() {
        return RelationUpgradeSignalContentSerializer.INSTANCE;
    }
}

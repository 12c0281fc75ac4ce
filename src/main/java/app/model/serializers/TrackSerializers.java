/*
 * Returns the shared StarDreamFreshFeedSignalContentSerializer.INSTANCE rather than creating a new
 * serializer.
 */
package app.model.serializers;

import kotlinx.serialization.KSerializer;

public final class TrackSerializers {
    public final KSerializer serializer() {
        return StarDreamFreshFeedSignalContentSerializer.INSTANCE;
    }
}

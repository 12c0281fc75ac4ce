/*
 * Returns the shared StarDreamMemoryCardSerializer.INSTANCE on each call, never building a new
 * one.
 */
package app.model.serializers;

import kotlinx.serialization.KSerializer;

public final class PlaylistSerializers {

        public final KSerializer serializer() {
                return StarDreamMemoryCardSerializer.INSTANCE;
        }
}

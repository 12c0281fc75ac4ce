package app.model.serializers;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializers {
    /**
     * Returns the shared InvitationCardSerializer.INSTANCE and never creates a new serializer.
     */
    public final KSerializer serializer() {
        return InvitationCardSerializer.INSTANCE;
    }
}

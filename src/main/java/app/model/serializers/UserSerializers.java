/*
 * Returns the shared StarDreamInviteCardPushSerializer.INSTANCE instead of creating a new
 * serializer.
 */
package app.model.serializers;

import kotlinx.serialization.KSerializer;

public final class UserSerializers {
    public final KSerializer serializer() {
        return StarDreamInviteCardPushSerializer.INSTANCE;
    }
}

/*
 * Returns the shared SystemNotificationSignalContentSerializer.INSTANCE on each call, never
 * creating a new serializer.
 */
package app.model.serializers;

import kotlinx.serialization.KSerializer;

public final class NotifySerializers {
    public final KSerializer serializer() {
        return SystemNotificationSignalContentSerializer.INSTANCE;
    }
}

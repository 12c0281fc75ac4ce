/*
 * Supplies SysMessagePayloadSerializer's shared instance as this companion's serializer.
 */
package app.sysmessage.model;

import serializers.KSerializer;

public final class FourthPayloadCompanion {
    public final KSerializer serializer() {
        return SysMessagePayloadSerializer.INSTANCE;
    }
}

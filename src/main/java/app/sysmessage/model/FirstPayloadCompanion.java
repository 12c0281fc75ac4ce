/*
 * Supplies SysMessageDtoSerializer's shared instance as this companion's serializer.
 */
package app.sysmessage.model;

import serializers.KSerializer;

public final class FirstPayloadCompanion {
    public final KSerializer serializer() {
        return SysMessageDtoSerializer.INSTANCE;
    }
}

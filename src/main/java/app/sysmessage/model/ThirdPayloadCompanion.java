/*
 * Supplies SysMessageNewPageSerializer's shared instance as this companion's serializer.
 */
package app.sysmessage.model;

import serializers.KSerializer;

public final class ThirdPayloadCompanion {
    public final KSerializer serializer() {
        return SysMessageNewPageSerializer.INSTANCE;
    }
}

/*
 * Supplies SysMessageHistoryPageSerializer's shared instance as this companion's serializer.
 */
package app.sysmessage.model;

import serializers.KSerializer;

public final class SecondPayloadCompanion {
    public final KSerializer serializer() {
        return SysMessageHistoryPageSerializer.INSTANCE;
    }
}

/*
 * Returns the shared RoleRelationUpgradePopupSignalContentSerializer.instance on every call, never
 * creating a new serializer.
 */
package app.model.serializers;

import kotlinx.serialization.KSerializer;

public final class AlbumSerializers {
    public final KSerializer serializer() {
        return RoleRelationUpgradePopupSignalContentSerializer.instance;
    }
}

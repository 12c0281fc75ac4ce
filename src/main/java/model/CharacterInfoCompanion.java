/*
 * Returns the shared CharacterInfoSerializer instance as this model's kotlinx KSerializer.
 */
package model;

import kotlinx.serialization.KSerializer;

public final class CharacterInfoCompanion {
    public final KSerializer serializer() {
        return CharacterInfoSerializer.instance;
    }
}

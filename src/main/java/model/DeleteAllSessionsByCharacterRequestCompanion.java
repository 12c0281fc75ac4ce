/*
 * Returns the DeleteAllSessionsByCharacterRequestSerializer singleton as this model's
 * serialization.KSerializer.
 */
package model;

import serialization.KSerializer;

public final class DeleteAllSessionsByCharacterRequestCompanion {
    public final KSerializer serializer() {
        return DeleteAllSessionsByCharacterRequestSerializer.INSTANCE;
    }
}

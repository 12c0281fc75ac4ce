/*
 * Returns the MemberVoSerializer singleton as this model's serialization.KSerializer.
 */
package model;

import serialization.KSerializer;

public final class MemberVoCompanion {
    public final KSerializer serializer() {
        return MemberVoSerializer.INSTANCE;
    }
}

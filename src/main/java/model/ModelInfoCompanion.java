/*
 * Returns the ModelInfoSerializer singleton as this model's serialization.KSerializer.
 */
package model;

import serialization.KSerializer;

public final class ModelInfoCompanion {
    public final KSerializer serializer() {
        return ModelInfoSerializer.INSTANCE;
    }
}

/*
 * Returns the shared GroupChatCreateResultSerializer instance as this model's kotlinx KSerializer.
 */
package model;

import kotlinx.serialization.KSerializer;

public final class GroupChatCreateResultCompanion {
    public final KSerializer serializer() {
        return GroupChatCreateResultSerializer.instance;
    }
}

/*
 * Companion whose serializer() returns the shared BatchRoleInfoRequestSerializer singleton.
 */
package com.calnonia.yuliyuli.data.roleinfo.source.remote;

public final class BatchRoleInfoRequestCompanion {
    public final ph.b_2 serializer() {
        return BatchRoleInfoRequestSerializer.INSTANCE;
    }
}

/*
 * Companion whose serializer() returns the shared MockSignalRequestSerializer singleton.
 */
package com.calnonia.yuliyuli.debug;

public final class DebugCompanion {
    public final ph.b_2 serializer() {
        return MockSignalRequestSerializer.INSTANCE;
    }
}

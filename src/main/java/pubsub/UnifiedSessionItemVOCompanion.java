/*
 * serializer() returns the shared UnifiedSessionItemVOSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class UnifiedSessionItemVOCompanion {
    public final b_2 serializer() {
        return UnifiedSessionItemVOSerializer.INSTANCE;
    }
}

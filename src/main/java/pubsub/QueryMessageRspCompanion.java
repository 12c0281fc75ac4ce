/*
 * serializer() returns the shared QueryMessageRspSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class QueryMessageRspCompanion {
    public final b_2 serializer() {
        return QueryMessageRspSerializer.INSTANCE;
    }
}

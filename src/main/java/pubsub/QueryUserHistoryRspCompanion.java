/*
 * serializer() returns the shared QueryUserHistoryRspSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class QueryUserHistoryRspCompanion {
    public final b_2 serializer() {
        return QueryUserHistoryRspSerializer.INSTANCE;
    }
}

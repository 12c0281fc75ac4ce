/*
 * serializer() returns the shared QueryUserHistoryReqSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class QueryUserHistoryReqCompanion {
    public final b_2 serializer() {
        return QueryUserHistoryReqSerializer.INSTANCE;
    }
}

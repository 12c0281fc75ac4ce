/*
 * serializer() returns the shared QueryMessageReqSerializer.INSTANCE on each call.
 */
package pubsub;

import ph.b_2;

public final class QueryMessageReqCompanion {
    public final b_2 serializer() {
        return QueryMessageReqSerializer.INSTANCE;
    }
}

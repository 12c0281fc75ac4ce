/*
 * serializer() returns the KSerializer held in InspirationReqSerializer.instance.
 */
package pubsub;

import kotlinx.serialization.KSerializer;

public final class InspirationReqCompanion {
    public final KSerializer serializer() {
        return InspirationReqSerializer.instance;
    }
}

/*
 * Subclasses fix key and container; toSubModel builds a new SubModel on each call, passing
 * container first and key second.
 */
package connection

import com.obratec.pubsubsdk.model.SubModel

/**
 * Base of the fixed pubsub channels (system, session list, session create): the channel key and the
 * topic it lives on.
 */
abstract class PubSubChannel(val key: String, val container: String) {
    fun toSubModel(): SubModel = SubModel(container, key)
}

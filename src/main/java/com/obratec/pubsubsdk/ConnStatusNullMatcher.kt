/*
 * Predicate that matches a connection status handler by calling equals(null) on it.
 */
package com.obratec.pubsubsdk

import com.calnonia.yuliyuli.pubsub.ConnectionStatusHandler

class ConnStatusNullMatcher: (ConnectionStatusHandler) -> Boolean {
    override fun invoke(handler: ConnectionStatusHandler): Boolean = handler.equals(null)
}

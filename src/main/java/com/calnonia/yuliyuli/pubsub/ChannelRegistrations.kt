/*
 * Both methods synchronize on this instance. They match the stored callback by identity together
 * with the given generation, so an older subscription cannot drop the newer registration of the
 * same key.
 */
package com.calnonia.yuliyuli.pubsub

/**
 * The channel subscriptions of the current connection generation, one [Registration] per channel
 * key. clearChannelState starts a new generation, so callbacks made under an older one stop
 * delivering.
 */
internal class ChannelRegistrations {
    var generation = 0L
    val registrations = LinkedHashMap<String, Registration<ChannelSubscription>>()

    /** Whether [subscription] is still the registration of [key] in the current generation. */
    @Synchronized
    fun isCurrent(generation: Long, key: String, subscription: ChannelSubscription): Boolean =
        generation == this.generation && registrations[key]?.callback === subscription

    /** Drops the registration of [key] if it still belongs to [subscription]. */
    @Synchronized
    fun remove(key: String, generation: Long, subscription: ChannelSubscription) {
        // For example, with the key held by B, remove(key, generation, A) leaves it in place; a
        // generation other than the current one removes nothing.
        if (isCurrent(generation, key, subscription)) registrations.remove(key)
    }
}

/*
 * Pairs a subscription callback with its channel key and the generation it was made under.
 */
package com.calnonia.yuliyuli.pubsub

internal data class Registration<T>(
    val key: String,
    val generation: Long,
    val callback: T
)

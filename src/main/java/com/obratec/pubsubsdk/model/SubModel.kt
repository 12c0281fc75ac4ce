/*
 * Pairs a non-null topic with a non-null channel, and equality compares both.
 */
package com.obratec.pubsubsdk.model

data class SubModel (
    var topic: String,
    var channel: String
)

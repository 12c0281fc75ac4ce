/*
 * Describes one service call with a raw payload; equals and hashCode compare the payload by
 * content, so two requests carrying the same bytes in separate arrays are equal.
 */
package com.calnonia.yuliyuli.pubsub

data class PubSubRequest(
    val serviceName: String,
    val methodName: String,
    val messageName: String,
    val payload: ByteArray
) {
    override fun equals(other: Any?) = this === other ||
            (other is PubSubRequest &&
                    serviceName == other.serviceName &&
                    methodName == other.methodName &&
                    messageName == other.messageName &&
                    payload.contentEquals(other.payload))

    /**
     * Folds the four fields with multiplier 31, using contentHashCode for the payload to match
     * equals.
     */
    override fun hashCode() = serviceName.hashCode().combine(methodName).combine(messageName)
        .combine(payload)

    private fun Int.combine(v: Any): Int = 31 * this + v.hashCode()
    private fun Int.combine(v: ByteArray): Int = 31 * this + v.contentHashCode()
}

/*
 * Content is compared byte by byte, since ByteArray equality is by reference, so messages with
 * equal bytes collide as keys. hashCode folds the fields with 31, and a null topic or channel
 * counts as 0.
 */
package com.calnonia.yuliyuli.pubsub

/** Identity of one channel message for the duplicate check; content is compared by value. */
internal data class ChannelMessageKey(
    val topic: String?,
    val channel: String?,
    val messageName: String,
    val content: ByteArray
) {
    override fun equals(other: Any?) = this === other ||
            (other is ChannelMessageKey && topic == other.topic && channel == other.channel &&
                    messageName == other.messageName && content.contentEquals(other.content))

    override fun hashCode() = ((topic.hashCode() * 31 + channel.hashCode()) * 31 + messageName.hashCode()) * 31 +
            content.contentHashCode()
}

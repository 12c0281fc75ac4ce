/*
 * Serializes SessionListReq, a structure with two optional, nullable integers: cursor and
 * pageSize. Deserialize reads whichever of them the decoder reports, sets one mask bit for each,
 * and returns the mask with both values to the constructor. An empty input decodes to mask 0 with
 * both values null. Serialize brackets `write$Self$app_release` with beginStructure and
 * endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.SessionListReq
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object SessionListReqSerializer : GeneratedSerializer<SessionListReq> {
    override val descriptor: SerialDescriptor

    init {
        val plugin = PluginGeneratedSerialDescriptor(
            "com.calnonia.yuliyuli.pubsub.model.correspond.SessionListReq",
            SessionListReqSerializer,
            2
        )
        // cursor is index 0 and pageSize is index 1; both are optional.
        plugin.addElement("cursor", true)
        plugin.addElement("pageSize", true)
        descriptor = plugin
    }

    /**
     * Both entries are nullable IntSerializers, so either element may carry an explicit null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer.nullable,
            IntSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): SessionListReq {
        val serialDescriptor = descriptor
        val inputStream = decoder.beginStructure(serialDescriptor)
        // Bitmask of the elements present in the input
        var seenFields = 0
        // null here covers both an absent element and one sent as null.
        var cursor: Int? = null
        var pageSize: Int? = null
        var continueLoop = true

        while (continueLoop) {
            val index = inputStream.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> continueLoop = false
                0 -> {
                    // If the same key appears twice, the later value replaces the earlier one and
                    // the same mask bit is set again.
                    cursor = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 0, IntSerializer, cursor
                    )
                    seenFields = seenFields or 1
                }
                1 -> {
                    pageSize = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 1, IntSerializer, pageSize
                    )
                    seenFields = seenFields or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }

        inputStream.endStructure(serialDescriptor)
        // Input with only pageSize=20 gives mask 2, cursor null and pageSize 20. Input with both
        // elements gives mask 3.
        return SessionListReq(seenFields, cursor, pageSize, null)
    }

    override fun serialize(encoder: Encoder, value: SessionListReq) {
        val serialDescriptor = descriptor
        val outputStream = encoder.beginStructure(serialDescriptor)
        SessionListReq.`write$Self$app_release`(value, outputStream, serialDescriptor)
        outputStream.endStructure(serialDescriptor)
    }
}

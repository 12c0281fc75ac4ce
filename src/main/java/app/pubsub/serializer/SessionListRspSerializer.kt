/*
 * Decodes and encodes SessionListRsp, which holds a code, a message, a list of
 * UnifiedSessionItemVO entries, a hasMore flag and a serverTime. The serializer for the list
 * element is not named in this object. Both childSerializers and deserialize take it from
 * SessionListRsp's `$childSerializers` array at index 2, so the two stay in step. The other
 * elements use built-in serializers, and each read sets one mask bit for the constructor.
 * Serialize hands element writing to `write$Self$app_release`.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.SessionListRsp
import com.calnonia.yuliyuli.pubsub.model.correspond.UnifiedSessionItemVO
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object SessionListRspSerializer : GeneratedSerializer<SessionListRsp> {
    override val descriptor: SerialDescriptor

    init {
        val plugin = PluginGeneratedSerialDescriptor(
            "com.calnonia.yuliyuli.pubsub.model.correspond.SessionListRsp",
            SessionListRspSerializer,
            5
        )
        // code and message are required; sessions, hasMore and serverTime are optional.
        plugin.addElement("code", false)
        plugin.addElement("message", false)
        plugin.addElement("sessions", true)
        plugin.addElement("hasMore", true)
        plugin.addElement("serverTime", true)
        descriptor = plugin
    }

    /**
     * Index 2 reuses the model's own entry, wrapped as nullable to match the nullable read in
     * deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer,
            StringSerializer,
            SessionListRsp.`$childSerializers`[2].nullable,
            BooleanSerializer.nullable,
            LongSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): SessionListRsp {
        val serialDescriptor = descriptor
        val inputStream = decoder.beginStructure(serialDescriptor)
        // Read once before the loop. Only the branch for index 2 uses it, and that index must
        // match the sessions element.
        val fieldSerializers = SessionListRsp.`$childSerializers`
        // Bitmask of the elements present in the input
        var seenFields = 0
        var code = 0
        var message: String? = null
        // null when the sessions element is absent or explicitly null.
        var sessions: List<UnifiedSessionItemVO>? = null
        var hasMore: Boolean? = null
        var serverTime: Long? = null
        var continueLoop = true

        while (continueLoop) {
            val index = inputStream.decodeElementIndex(serialDescriptor)
            when (index) {
                -1 -> continueLoop = false
                0 -> {
                    code = inputStream.decodeIntElement(serialDescriptor, 0)
                    seenFields = seenFields or 1
                }
                1 -> {
                    message = inputStream.decodeStringElement(serialDescriptor, 1)
                    seenFields = seenFields or 2
                }
                2 -> {
                    // The array is typed only as KSerializer<*>, so the decoded result comes back
                    // untyped and is cast to the list type of the sessions variable.
                    sessions = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 2,
                        fieldSerializers[2],
                        sessions
                    ) as List<UnifiedSessionItemVO>?
                    seenFields = seenFields or 4
                }
                3 -> {
                    hasMore = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 3, BooleanSerializer, hasMore
                    )
                    // hasMore stays null unless the element is present with a boolean.
                    seenFields = seenFields or 8
                }
                4 -> {
                    serverTime = inputStream.decodeNullableSerializableElement(
                        serialDescriptor, 4, LongSerializer, serverTime
                    )
                    // Input with code, message, sessions and serverTime gives mask 1 or 2 or 4 or
                    // 0x10, which is 0x17.
                    seenFields = seenFields or 0x10
                }
                else -> throw UnknownFieldException(index)
            }
        }

        inputStream.endStructure(serialDescriptor)
        // The mask comes first, then the five values in element order, then null.
        return SessionListRsp(seenFields, code, message, sessions, hasMore, serverTime, null)
    }

    override fun serialize(encoder: Encoder, value: SessionListRsp) {
        val serialDescriptor = descriptor
        val outputStream = encoder.beginStructure(serialDescriptor)
        SessionListRsp.`write$Self$app_release`(value, outputStream, serialDescriptor)
        outputStream.endStructure(serialDescriptor)
    }
}

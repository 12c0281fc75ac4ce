/*
 * Converts ChatReadRsp to and from a two-element structure holding an integer code and a string
 * message. The descriptor fixes the element names and indices, and childSerializers lists their
 * serializers in the same index order. Deserialize reads elements in whatever order the decoder
 * yields them. Serialize hands the element writing to ChatReadRsp's own write function between
 * beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.ChatReadRsp
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ChatReadRspSerializer : GeneratedSerializer<ChatReadRsp> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.ChatReadRsp", this, 2).apply {
            // Both elements are non-optional, so index 0 is code and index 1 is message wherever
            // this descriptor is consulted.
            addElement("code",false)
            addElement("message",false)
        }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): ChatReadRsp {
        val dec = decoder.beginStructure(descriptor)
        // Bit i is set once element i has been read; after code and message both arrive it is 1 or
        // 2 = 3, and the mask is passed to the constructor as its first argument.
        var bitField = 0
        var c = 0
        var m: String? = null
        var loop = true
        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { c = dec.decodeIntElement(descriptor,0); bitField = bitField or 1 }
                1 -> { m = dec.decodeStringElement(descriptor,1); bitField = bitField or 2 }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // The trailing null fills the constructor's last parameter.
        return ChatReadRsp(bitField,c,m,null)
    }

    override fun serialize(encoder: Encoder, value: ChatReadRsp) {
            val enc = encoder.beginStructure(descriptor)
            ChatReadRsp.`write$Self$app_release`(value, enc, descriptor)
            enc.endStructure(descriptor)
    }

}

/*
 * Maps ChatSubMessageReq to a ten-element structure: message type, optional subtype, local message
 * id, content, five optional nullable quote fields and an optional nullable dynamicId. The
 * descriptor, childSerializers and the when branches in deserialize all share one index numbering.
 * Adding or moving a field therefore means changing all three in step, along with the constructor
 * call. Deserialize fills locals as elements arrive in any order and sets bit 1 shl index for each
 * element. Serialize delegates element output to ChatSubMessageReq's write function inside
 * beginStructure and endStructure.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.pubsub.serializer

import com.calnonia.yuliyuli.pubsub.model.correspond.ChatSubMessageReq
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ChatSubMessageReqSerializer : GeneratedSerializer<ChatSubMessageReq> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.correspond.ChatSubMessageReq", this, 10).apply {
            addElement("msgType", false)
            // msgSubtype is optional but its serializer is the non-null IntSerializer, so it may
            // be absent yet cannot be null when present.
            addElement("msgSubtype", true)
            addElement("localMsgId", false)
            addElement("content", false)
            addElement("quoteMsgId", true)
            addElement("quoteMsgType", true)
            addElement("quoteMsgSubtype", true)
            addElement("quoteSnapshot", true)
            addElement("quoteSender", true)
            addElement("dynamicId", true)
        }

    /**
     * Entry i serves descriptor element i: indices 0 to 3 are non-null and 4 to 9 are nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, IntSerializer, LongSerializer, StringSerializer,
            LongSerializer.nullable, IntSerializer.nullable,
            IntSerializer.nullable,
            StringSerializer.nullable, StringSerializer.nullable,
            StringSerializer.nullable)

    override fun deserialize(decoder: Decoder): ChatSubMessageReq {
        val dec = decoder.beginStructure(descriptor)
        // Bits run from 1 for msgType up to 0x200 for dynamicId, one per element index.
        var bitField = 0
        var type = 0
        // Stays 0 when msgSubtype is absent; only bit 2 in the mask tells that apart from a
        // decoded 0.
        var sub = 0
        var local = 0L
        var cont: String? = null
        var qid: Long? = null
        var qtype : Int? = null
        var qsub: Int? = null
        var qsnap: String? = null
        var qsender: String? = null
        var dyId: String? = null
        var loop = true
        while (loop) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> { type = dec.decodeIntElement(descriptor,0); bitField = bitField or 1 }
                1 -> { sub = dec.decodeIntElement(descriptor,1); bitField = bitField or 2 }
                2 -> { local = dec.decodeLongElement(descriptor,2); bitField = bitField or 4 }
                3 -> { cont = dec.decodeStringElement(descriptor,3); bitField = bitField or 8 }
                // Nullable elements go through decodeNullableSerializableElement with the current
                // local as the previous value, so an explicit null in the input still sets that
                // element's bit.
                4 -> { qid = dec.decodeNullableSerializableElement(descriptor,4, LongSerializer,qid); bitField = bitField or 0x10 }
                5 -> { qtype = dec.decodeNullableSerializableElement(descriptor,5, IntSerializer,qtype); bitField = bitField or 0x20 }
                6 -> { qsub = dec.decodeNullableSerializableElement(descriptor,6, IntSerializer,qsub); bitField = bitField or 0x40 }
                7 -> { qsnap = dec.decodeNullableSerializableElement(descriptor,7, StringSerializer,qsnap); bitField = bitField or 0x80 }
                8 -> { qsender = dec.decodeNullableSerializableElement(descriptor,8, StringSerializer,qsender); bitField = bitField or 0x100 }
                9 -> { dyId = dec.decodeNullableSerializableElement(descriptor,9, StringSerializer,dyId); bitField = bitField or 0x200 }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: input with only msgType, localMsgId and content gives bitField 1 or 4 or 8 = 13
        // (0xD), leaves sub at 0 and all quote fields null. The last null fills the constructor's
        // trailing parameter.
        return ChatSubMessageReq(bitField,type,sub,local,cont,qid,qtype,qsub,qsnap,qsender,dyId,null)
    }

    override fun serialize(encoder: Encoder, value: ChatSubMessageReq) {
        val enc = encoder.beginStructure(descriptor)
        ChatSubMessageReq.`write$Self$app_release`(value, enc, descriptor)
        enc.endStructure(descriptor)
    }

}

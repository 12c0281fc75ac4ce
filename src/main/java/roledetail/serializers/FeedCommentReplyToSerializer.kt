/*
 * Encodes and decodes FeedCommentReplyTo for kotlinx.serialization formats through four optional
 * elements: senderType as an Int, userId and characterId as nullable Longs, and displayName as a
 * nullable String. deserialize collects whichever elements the decoder reports, marks each in
 * seenFlag and builds the object from the mask and the values. serialize delegates field writing
 * to FeedCommentReplyTo's write$Self$app_release.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.FeedCommentReplyTo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object FeedCommentReplyToSerializer : GeneratedSerializer<FeedCommentReplyTo> {

    /**
     * Indices 0 to 3 follow this order and must match childSerializers and the branches in
     * deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.FeedCommentReplyTo", this, 4)
            .apply {
                addElement("senderType", true)
                addElement("userId", true)
                addElement("characterId", true)
                addElement("displayName", true)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(

            Int.serializer(),

            Long.serializer().nullable,

            Long.serializer().nullable,

            String.serializer().nullable,

            )
    }

    override fun deserialize(decoder: Decoder): FeedCommentReplyTo {
        val descriptor: SerialDescriptor = descriptor
        decoder.beginStructure(descriptor).run {

            // senderType is a primitive Int, so it starts at 0 instead of null; when it is absent,
            // the constructor gets 0 with bit 1 clear.
            var _senderType = 0
            var _userId: Long? = null
            var _characterId: Long? = null
            var _displayName: String? = null

            // Bits: senderType 1, userId 2, characterId 4, displayName 8. For example, senderType
            // and displayName present gives 9.
            var seenFlag: Int = 0
            mainLoop@
            while (true) {
                // Any index other than DECODE_DONE or 0 to 3 ends decoding with
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {

                    CompositeDecoder.DECODE_DONE -> break@mainLoop

                    0 -> {
                        _senderType = decodeIntElement(descriptor, 0)
                        seenFlag = seenFlag or 1
                    }

                    1 -> {
                        // Nullable decoding accepts an explicit null and still sets the bit,
                        // unlike decodeIntElement at index 0.
                        _userId = decodeNullableSerializableElement(descriptor, 1, Long.serializer(), _userId).also { seenFlag = seenFlag or 2 }
                    }

                    2 -> {
                        _characterId = decodeNullableSerializableElement(descriptor, 2, Long.serializer(), _characterId).also { seenFlag = seenFlag or 4 }
                    }

                    3 -> {
                        _displayName = decodeNullableSerializableElement(descriptor, 3, String.serializer(), _displayName).also { seenFlag = seenFlag or 8 }
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            // endStructure closes the structure opened by beginStructure once DECODE_DONE has been
            // seen, before the object is built.
            endStructure(descriptor)

            // The seen flags tell the constructor which fields were present
            return FeedCommentReplyTo(
                seenFlag,
                _senderType,
                _userId,
                _characterId,
                _displayName,
                null,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: FeedCommentReplyTo) {
        val descriptor: SerialDescriptor = descriptor
        encoder.beginStructure(descriptor).run {
            FeedCommentReplyTo.`write$Self$app_release`(value, this, descriptor)
            endStructure(descriptor)
        }
    }

}

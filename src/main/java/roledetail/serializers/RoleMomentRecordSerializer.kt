/*
 * Encodes and decodes RoleMomentRecord for kotlinx.serialization formats through thirteen optional
 * elements. deserialize loops over the indices the decoder reports and reads each with a
 * serializer matching childSerializers. It records each one as a bit in a single Int seenFlag and
 * finally passes the mask and all thirteen values to the RoleMomentRecord constructor. Character
 * and location go through FeedMomentCharacterSerializer and FeedMomentLocationSerializer, and the
 * two list elements through serializers from RoleMomentRecord's own $childSerializers. serialize
 * delegates writing to write$Self$app_release.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.FeedMomentCharacter
import com.calnonia.yuliyuli.data.roledetail.model.FeedMomentLocation
import com.calnonia.yuliyuli.data.roledetail.model.RoleMomentRecord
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

object RoleMomentRecordSerializer : GeneratedSerializer<RoleMomentRecord> {

    /**
     * There are thirteen elements, indices 0 to 12 in this order. childSerializers and the when
     * branches below rely on the same order, so adding or moving an element means updating all
     * three places.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleMomentRecord", this, 13)
            .apply {
                addElement("feedId", true)
                addElement("planetId", true)
                addElement("character", true)
                addElement("location", true)
                addElement("content", true)
                addElement("resourceUrls", true)
                addElement("likeCount", true)
                addElement("commentCount", true)
                addElement("comments", true)
                addElement("isLiked", true)
                addElement("stardreamId", true)
                addElement("stardreamEventId", true)
                addElement("pushedAt", true)
            }

    /**
     * Indices 5 and 8 reuse entries of RoleMomentRecord.$childSerializers, so their element types
     * are set there. feedId, planetId, likeCount, commentCount and isLiked are non-null
     * primitives.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Long.serializer(),

            Long.serializer(),

            FeedMomentCharacterSerializer.nullable,

            FeedMomentLocationSerializer.nullable,

            String.serializer().nullable,

            RoleMomentRecord.`$childSerializers`[5],

            Int.serializer(),

            Int.serializer(),

            RoleMomentRecord.`$childSerializers`[8],

            Boolean.serializer(),

            Long.serializer().nullable,

            String.serializer().nullable,

            Long.serializer().nullable,

            )
    }

    override fun deserialize(decoder: Decoder): RoleMomentRecord {
        val descriptor: SerialDescriptor = descriptor
        decoder.beginStructure(descriptor).run {

            // Primitive elements start at 0L, 0 or false and reference elements at null; these
            // starting values reach the constructor for any element missing from the input.
            var _feedId = 0L
            var _planetId = 0L
            var _character: FeedMomentCharacter? = null
            var _location: FeedMomentLocation? = null
            var _content: String? = null
            var _resourceUrls: List<*>? = null
            var _likeCount = 0
            var _commentCount = 0
            var _comments: List<*>? = null
            var _isLiked = false
            var _stardreamId: Long? = null
            var _stardreamEventId: String? = null
            var _pushedAt: Long? = null

            // Each element owns one bit, 1 << index, from 1 for feedId to 4096 for pushedAt, and
            // thirteen bits fit in one Int. For example, feedId, likeCount and isLiked present
            // gives 1 + 64 + 512 = 577.
            var seenFlag: Int = 0
            mainLoop@
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {

                    CompositeDecoder.DECODE_DONE -> break@mainLoop

                    0 -> {
                        _feedId = decodeLongElement(descriptor, 0)
                        seenFlag = seenFlag or 1
                    }

                    1 -> {
                        _planetId = decodeLongElement(descriptor, 1)
                        seenFlag = seenFlag or 2
                    }

                    2 -> {
                        // Nested objects are decoded by their own serializers; an explicit null is
                        // kept and still sets bit 4.
                        _character = decodeNullableSerializableElement(descriptor, 2, FeedMomentCharacterSerializer, _character).also { seenFlag = seenFlag or 4 }
                    }

                    3 -> {
                        _location = decodeNullableSerializableElement(descriptor, 3, FeedMomentLocationSerializer, _location).also { seenFlag = seenFlag or 8 }
                    }

                    4 -> {
                        _content = decodeNullableSerializableElement(descriptor, 4, String.serializer(), _content).also { seenFlag = seenFlag or 16 }
                    }

                    5 -> {
                        // The unchecked cast to KSerializer<List<*>> lets the stored list
                        // serializer decode into the untyped local; the current value is passed as
                        // the previous value.
                        _resourceUrls = decodeSerializableElement(descriptor, 5, RoleMomentRecord.`$childSerializers`[5] as KSerializer<List<*>>, _resourceUrls).also { seenFlag = seenFlag or 32 }
                    }

                    6 -> {
                        _likeCount = decodeIntElement(descriptor, 6)
                        seenFlag = seenFlag or 64
                    }

                    7 -> {
                        _commentCount = decodeIntElement(descriptor, 7)
                        seenFlag = seenFlag or 128
                    }

                    8 -> {
                        _comments = decodeSerializableElement(descriptor, 8, RoleMomentRecord.`$childSerializers`[8] as KSerializer<List<*>>, _comments).also { seenFlag = seenFlag or 256 }
                    }

                    9 -> {
                        // decodeBooleanElement reads the primitive directly, matching the non-null
                        // Boolean at index 9.
                        _isLiked = decodeBooleanElement(descriptor, 9)
                        seenFlag = seenFlag or 512
                    }

                    10 -> {
                        // Indices 10 to 12 are nullable, so null input is stored as null and the
                        // bit is still set.
                        _stardreamId = decodeNullableSerializableElement(descriptor, 10, Long.serializer(), _stardreamId).also { seenFlag = seenFlag or 1024 }
                    }

                    11 -> {
                        _stardreamEventId = decodeNullableSerializableElement(descriptor, 11, String.serializer(), _stardreamEventId).also { seenFlag = seenFlag or 2048 }
                    }

                    12 -> {
                        _pushedAt = decodeNullableSerializableElement(descriptor, 12, Long.serializer(), _pushedAt).also { seenFlag = seenFlag or 4096 }
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            // This is called once DECODE_DONE ends the loop, before the object is built.
            endStructure(descriptor)

            // The seen flags tell the constructor which fields were present
            return RoleMomentRecord(
                seenFlag,
                _feedId,
                _planetId,
                _character,
                _location,
                _content,
                _resourceUrls,
                _likeCount,
                _commentCount,
                _comments,
                _isLiked,
                _stardreamId,
                _stardreamEventId,
                _pushedAt,
                null,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: RoleMomentRecord) {
        val descriptor: SerialDescriptor = descriptor
        encoder.beginStructure(descriptor).run {
            // Which fields are written, and whether defaults are skipped, is decided inside
            // write$Self$app_release.
            RoleMomentRecord.`write$Self$app_release`(value, this, descriptor)
            endStructure(descriptor)
        }
    }

}

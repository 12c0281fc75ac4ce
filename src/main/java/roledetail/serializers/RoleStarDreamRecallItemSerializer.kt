/*
 * Encodes and decodes RoleStarDreamRecallItem for kotlinx.serialization formats through nine
 * optional elements. deserialize reads elements in whatever order the decoder yields them, stores
 * each in a local and sets its bit in seenFlag, then passes the mask and the nine values to the
 * RoleStarDreamRecallItem constructor. starDreamId and title are non-null Strings, three elements
 * are lists whose serializers come from RoleStarDreamRecallItem.$childSerializers, and the rest
 * are nullable Strings. serialize delegates writing to write$Self$app_release.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalSerializationApi::class)

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallItem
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

object RoleStarDreamRecallItemSerializer : GeneratedSerializer<RoleStarDreamRecallItem> {

    /**
     * There are nine elements, indices 0 to 8 in this order, which childSerializers and
     * deserialize's branches share; true marks every element optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallItem", this, 9)
            .apply {
                addElement("starDreamId", true)
                addElement("title", true)
                addElement("characterIds", true)
                addElement("characterNames", true)
                addElement("endTime", true)
                addElement("coverImageUrl", true)
                addElement("chatSessionId", true)
                addElement("recallMessageId", true)
                addElement("avatarUrls", true)
            }

    /**
     * Entries 2, 3 and 8 reuse the model's own $childSerializers for characterIds, characterNames
     * and avatarUrls, so their element types are set there.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(

            String.serializer(),

            String.serializer(),

            RoleStarDreamRecallItem.`$childSerializers`[2],

            RoleStarDreamRecallItem.`$childSerializers`[3],

            String.serializer().nullable,

            String.serializer().nullable,

            String.serializer().nullable,

            String.serializer().nullable,

            RoleStarDreamRecallItem.`$childSerializers`[8],

            )
    }

    override fun deserialize(decoder: Decoder): RoleStarDreamRecallItem {
        val descriptor: SerialDescriptor = descriptor
        decoder.beginStructure(descriptor).run {

            // Every local starts at null, even for the non-null String elements, so a missing
            // starDreamId or title reaches the constructor as null with its bit clear.
            var _starDreamId: String? = null
            var _title: String? = null
            var _characterIds: List<*>? = null
            var _characterNames: List<*>? = null
            var _endTime: String? = null
            var _coverImageUrl: String? = null
            var _chatSessionId: String? = null
            var _recallMessageId: String? = null
            var _avatarUrls: List<*>? = null

            // Each element owns bit 1 << index, from 1 for starDreamId to 256 for avatarUrls. For
            // example, starDreamId, title and avatarUrls present gives 1 + 2 + 256 = 259.
            var seenFlag: Int = 0
            mainLoop@
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {

                    CompositeDecoder.DECODE_DONE -> break@mainLoop

                    0 -> {
                        // decodeStringElement reads a plain non-null string for index 0, matching
                        // String.serializer() in childSerializers.
                        _starDreamId = decodeStringElement(descriptor, 0)
                        seenFlag = seenFlag or 1
                    }

                    1 -> {
                        _title = decodeStringElement(descriptor, 1)
                        seenFlag = seenFlag or 2
                    }

                    2 -> {
                        // The unchecked cast lets the stored list serializer fill the untyped
                        // List<*> local; the current value is passed as the previous value.
                        _characterIds = decodeSerializableElement(descriptor, 2, RoleStarDreamRecallItem.`$childSerializers`[2] as KSerializer<List<*>>, _characterIds).also { seenFlag = seenFlag or 4 }
                    }

                    3 -> {
                        _characterNames = decodeSerializableElement(descriptor, 3, RoleStarDreamRecallItem.`$childSerializers`[3] as KSerializer<List<*>>, _characterNames).also { seenFlag = seenFlag or 8 }
                    }

                    4 -> {
                        // Indices 4 to 7 are nullable Strings, so an explicit null is kept and
                        // still marks the element as seen.
                        _endTime = decodeNullableSerializableElement(descriptor, 4, String.serializer(), _endTime).also { seenFlag = seenFlag or 16 }
                    }

                    5 -> {
                        _coverImageUrl = decodeNullableSerializableElement(descriptor, 5, String.serializer(), _coverImageUrl).also { seenFlag = seenFlag or 32 }
                    }

                    6 -> {
                        _chatSessionId = decodeNullableSerializableElement(descriptor, 6, String.serializer(), _chatSessionId).also { seenFlag = seenFlag or 64 }
                    }

                    7 -> {
                        _recallMessageId = decodeNullableSerializableElement(descriptor, 7, String.serializer(), _recallMessageId).also { seenFlag = seenFlag or 128 }
                    }

                    8 -> {
                        _avatarUrls = decodeSerializableElement(descriptor, 8, RoleStarDreamRecallItem.`$childSerializers`[8] as KSerializer<List<*>>, _avatarUrls).also { seenFlag = seenFlag or 256 }
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
            // This runs after DECODE_DONE; any index outside 0 to 8 has already thrown
            // UnknownFieldException.
            endStructure(descriptor)

            // The seen flags tell the constructor which fields were present
            return RoleStarDreamRecallItem(
                seenFlag,
                _starDreamId,
                _title,
                _characterIds,
                _characterNames,
                _endTime,
                _coverImageUrl,
                _chatSessionId,
                _recallMessageId,
                _avatarUrls,
                null,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: RoleStarDreamRecallItem) {
        val descriptor: SerialDescriptor = descriptor
        encoder.beginStructure(descriptor).run {
            // Field writing is left to write$Self$app_release, and endStructure closes what
            // beginStructure opened.
            RoleStarDreamRecallItem.`write$Self$app_release`(value, this, descriptor)
            endStructure(descriptor)
        }
    }

}

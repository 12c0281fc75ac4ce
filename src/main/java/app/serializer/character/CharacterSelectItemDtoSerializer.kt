/*
 * Serializes CharacterSelectItemDto through the kotlinx generated-serializer interface, using six
 * optional elements in a fixed index order. The file-level suppressions allow the use of internal
 * kotlinx types such as PluginGeneratedSerialDescriptor. Decoding loops over the element indices
 * the decoder reports. It stores each value and sets one bit per element in a mask, then hands the
 * mask and the values to the DTO's serialization constructor. Encoding delegates to the DTO's
 * write$Self.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.serializer.character

import com.calnonia.yuliyuli.data.character.model.CharacterSelectItemDto
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object CharacterSelectItemDtoSerializer : GeneratedSerializer<CharacterSelectItemDto> {
    /**
     * The order of addElement calls fixes each element's index. That order must match
     * childSerializers and the branches in deserialize. The true argument marks every element as
     * optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.character.model.CharacterSelectItemDto", this, 6).apply {
            addElement("id", true)
            addElement("nickname", true)
            addElement("avatarUrl", true)
            addElement("status", true)
            addElement("isInGroupChat", true)
            addElement("isInStarDream", true)
        }

    /**
     * The id uses CharacterIdStringSerializer, so numeric JSON ids are also accepted.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf<KSerializer<*>>(
            CharacterIdStringSerializer,
            StringSerializer,
            StringSerializer.nullable,
            IntSerializer,
            BooleanSerializer,
            BooleanSerializer,
        )

    override fun deserialize(decoder: Decoder): CharacterSelectItemDto {
        val descriptor = descriptor
        val output = decoder.beginStructure(descriptor)
        // Bit n is set when element n is read. For example, input with only id and status gives 1
        // or 8 = 9.
        var seen = 0
        var id: String? = null
        var nickname: String? = null
        var avatarUrl: String? = null
        var status = 0
        var isInGroupChat = false
        var isInStarDream = false
        var index = 0
        // The loop ends when decodeElementIndex returns -1, meaning no more elements.
        while (index >= 0) {
            // An index outside 0 to 5 throws UnknownFieldException.
            when (val elementIndex = output.decodeElementIndex(descriptor)) {
                -1 -> index = -1
                0 -> {
                    // The previously decoded id is passed in as the old value if the key repeats.
                    id = output.decodeSerializableElement(descriptor, 0, CharacterIdStringSerializer, id)
                    seen = seen or 1
                }
                1 -> {
                    nickname = output.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    avatarUrl = output.decodeNullableSerializableElement(descriptor, 2, StringSerializer, avatarUrl)
                    seen = seen or 4
                }
                3 -> {
                    status = output.decodeIntElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    isInGroupChat = output.decodeBooleanElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    isInStarDream = output.decodeBooleanElement(descriptor, 5)
                    seen = seen or 32
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        output.endStructure(descriptor)
        // Elements that were absent reach the constructor with these locals' starting values
        // (null, 0 or false) and a clear bit in seen1.
        return CharacterSelectItemDto(
            seen1 = seen,
            id = id,
            nickname = nickname,
            avatarUrl = avatarUrl,
            status = status,
            isInGroupChat = isInGroupChat,
            isInStarDream = isInStarDream,
            serializationConstructorMarker = null,
        )
    }

    override fun serialize(encoder: Encoder, value: CharacterSelectItemDto) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Which elements are written, and how, is decided by write$Self.
        CharacterSelectItemDto.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

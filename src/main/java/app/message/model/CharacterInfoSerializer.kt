/*
 * Maps CharacterInfo to and from a structure with one optional string element, characterId, in the
 * shape of a kotlinx generated serializer. The descriptor drives both directions. deserialize asks
 * the decoder for element indexes until DECODE_DONE and then builds the object. serialize writes
 * the element only when the value or the format calls for it. Index 0 must name characterId in the
 * descriptor, childSerializers, deserialize and serialize alike.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.CharacterInfo
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

// ====== 角色信息 ======

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object CharacterInfoSerializer : GeneratedSerializer<CharacterInfo> {
    /**
     * The serial name is the fully qualified name of the imported CharacterInfo class, not this
     * file's package.
     */
    override val descriptor = buildClassSerialDescriptor("com.calnonia.yuliyuli.data.message.model.CharacterInfo") {
        // isOptional lets a decoder finish without ever returning index 0.
        element<String>("characterId", isOptional = true)
    }
    /**
     * Must list element serializers in descriptor order; the element is a non-null String.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())
    override fun deserialize(decoder: Decoder): CharacterInfo = decoder.decodeStructure(descriptor) {
        // Null means "not seen yet", since a non-null string element can never decode to null.
        var characterId: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    // If the key repeats, the later value replaces the earlier one.
                    characterId = decodeStringElement(descriptor, 0)
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // A missing optional field keeps the class's default
        if (characterId == null) CharacterInfo() else CharacterInfo(characterId = characterId)
    }
    override fun serialize(encoder: Encoder, value: CharacterInfo) {
        encoder.encodeStructure(descriptor) {
            // The optional field is skipped when it holds its default, unless defaults are encoded
            if (shouldEncodeElementDefault(descriptor, 0) || value.characterId != CharacterInfo().characterId) {
                // For example, an empty-string characterId that is not CharacterInfo's default is
                // written even when defaults are off.
                encodeStringElement(descriptor, 0, value.characterId)
            }
        }
    }
}

/*
 * Converts DeleteAllSessionsByCharacterRequest to and from kotlinx.serialization formats as a
 * two-element structure: a Long characterId at index 0 and an Int sourceType at index 1. The
 * descriptor fixes the names, order and optionality of the elements. deserialize walks the element
 * indices the decoder reports, records each seen index as a bit, and builds the request from the
 * values and the bits. serialize opens a structure and leaves the element writes to the model's
 * own write method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.DeleteAllSessionsByCharacterRequest
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object DeleteAllSessionsByCharacterRequestSerializer : GeneratedSerializer<DeleteAllSessionsByCharacterRequest> {
    /**
     * Element order sets the indices used by deserialize and childSerializers. characterId is
     * declared required (false) and sourceType optional (true), and the count 2 must equal the
     * number of addElement calls.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.DeleteAllSessionsByCharacterRequest", this, 2).apply {
            addElement("characterId", false)
            addElement("sourceType", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Long.serializer(), Int.serializer())

    override fun deserialize(decoder: Decoder): DeleteAllSessionsByCharacterRequest {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Each decoded element sets its bit; the mask is handed to the constructor
        var mask = 0
        // Locals start at zero, so an absent element leaves 0 with its bit clear; for example,
        // input holding only characterId 7 ends with mask 0x1 and sourceType 0.
        var characterId = 0L
        var sourceType = 0
        var continueLoop = true
        while (continueLoop) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> {
                    characterId = input.decodeLongElement(descriptor, 0)
                    mask = mask or 0x1
                }
                1 -> {
                    sourceType = input.decodeIntElement(descriptor, 1)
                    mask = mask or 0x2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return DeleteAllSessionsByCharacterRequest(mask, characterId, sourceType, null)
    }

    override fun serialize(encoder: Encoder, value: DeleteAllSessionsByCharacterRequest) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        DeleteAllSessionsByCharacterRequest.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

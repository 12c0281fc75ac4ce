/*
 * Reads and writes GroupChatCreateRequest as four elements: a required session name, an optional
 * nullable topic, a required list of Long member ids and an optional nullable entry source. Both
 * directions handle every element in this object. deserialize collects values and presence bits,
 * rejects input lacking either required element, then calls the four-argument constructor with no
 * mask. serialize writes the required elements unconditionally and the optional ones
 * conditionally.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GroupChatCreateRequestSerializer : GeneratedSerializer<GroupChatCreateRequest> {
    /**
     * This index order is the contract for the when branches and for the bit values 0x1, 0x2, 0x4
     * and 0x8. sessionName and memberCharacterIds are marked non-optional, matching the 0x5 check
     * in deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.GroupChatCreateRequest", this, 4).apply {
            addElement("sessionName", false)
            addElement("topic", true)
            addElement("memberCharacterIds", false)
            addElement("entrySource", true)
        }

    /**
     * Only entry 2 of this array is ever read; the String entries at 0, 1 and 3 are built again
     * wherever they are needed.
     */
    private val CHILD_SERIALIZERS: Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer().nullable, ListSerializer(Long.serializer()), String.serializer().nullable)

    override fun childSerializers(): Array<KSerializer<*>> {
        // Index 2 is the list serializer, read the same way in childSerializers,
        // deserialize and serialize.
        val childSerializers = CHILD_SERIALIZERS
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer.nullable, childSerializers[2], stringSerializer.nullable)
    }

    override fun deserialize(decoder: Decoder): GroupChatCreateRequest {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        val childSerializers = CHILD_SERIALIZERS
        // Each decoded element sets its bit; sessionName (0x1) and memberCharacterIds (0x4) must be seen
        var mask = 0
        var sessionName: String? = null
        var topic: String? = null
        var memberCharacterIds: List<Long>? = null
        var entrySource: String? = null
        var continueLoop = true
        while (continueLoop) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> {
                    sessionName = input.decodeStringElement(descriptor, 0)
                    mask = mask or 0x1
                }
                1 -> {
                    // decodeNullableSerializableElement accepts an explicit null token, so topic
                    // can end null whether the key is absent or present with null. The earlier
                    // value is passed as previousValue.
                    topic = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), topic)
                    mask = mask or 0x2
                }
                2 -> {
                    // The cast is unchecked, so entry 2 of CHILD_SERIALIZERS must stay
                    // ListSerializer(Long.serializer()) for this element to decode as List<Long>.
                    memberCharacterIds = input.decodeSerializableElement(descriptor, 2, childSerializers[2] as KSerializer<List<Long>>, memberCharacterIds)
                    mask = mask or 0x4
                }
                3 -> {
                    entrySource = input.decodeNullableSerializableElement(descriptor, 3, String.serializer(), entrySource)
                    mask = mask or 0x8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // 0x5 holds the bits of indices 0 and 2. For example, input with only sessionName and
        // topic gives mask 0x3, and 0x3 and 0x5 = 0x1, so a MissingFieldException naming
        // memberCharacterIds is thrown. Passing this check means both values were assigned, so the
        // !! below cannot fail.
        if (mask and 0x5 != 0x5) throwMissingFieldException(mask, 0x5, descriptor)
        return GroupChatCreateRequest(
            sessionName!!,
            topic,
            memberCharacterIds!!,
            entrySource,
        )
    }

    override fun serialize(encoder: Encoder, value: GroupChatCreateRequest) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val childSerializers = CHILD_SERIALIZERS
        // Required elements 0 and 2 are always written, in index order, interleaved with the
        // optional ones.
        output.encodeStringElement(descriptor, 0, value.sessionName)
        // Optional elements are written only when non-null or when defaults are to be encoded
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.topic != null) {
            output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.topic)
        }
        output.encodeSerializableElement(descriptor, 2, childSerializers[2] as KSerializer<List<Long>>, value.memberCharacterIds)
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.entrySource != null) {
            output.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.entrySource)
        }
        output.endStructure(descriptor)
    }
}

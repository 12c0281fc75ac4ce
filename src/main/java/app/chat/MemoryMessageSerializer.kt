/*
 * Converts MemoryMessage values to and from any kotlinx.serialization format, following the
 * GeneratedSerializer contract. The descriptor fixes fifteen named elements and their indices, and
 * childSerializers lists the matching element serializers in the same order. deserialize reads
 * elements in whatever order the decoder reports them and keeps a bitmask of those seen. serialize
 * hands the element writes to MemoryMessage.write$Self between beginStructure and endStructure.
 * The descriptor, childSerializers and the branches in deserialize must be kept in step, so adding
 * or moving a field means changing all three along with the element count.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import com.calnonia.yuliyuli.pubsub.model.bean.MemoryMessage
import kotlinx.serialization.ExperimentalSerializationApi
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

/**
 * The file-level suppression above turns off Kotlin's visibility errors, so the MemoryMessage
 * members used below (the seen1 constructor and write$Self) can be referenced from this package.
 * The opt-in admits internal and experimental serialization types such as
 * PluginGeneratedSerialDescriptor.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object MemoryMessageSerializer : GeneratedSerializer<MemoryMessage> {

    /**
     * The count of 15 must match the fifteen addElement calls. An element's index is its position
     * in this list; deserialize switches on that index and sets bit 1 shl n for it. The second
     * argument marks an element as optional, and here only isImportant, isOptimized and
     * originalIds may be absent from the input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.MemoryMessage", this, 15).apply {
        this.addElement("id", false)
        this.addElement("memoryId", false)
        this.addElement("userId", false)
        this.addElement("characterId", false)
        this.addElement("sessionId", false)
        this.addElement("content", false)
        this.addElement("isImportant", true)
        this.addElement("isOptimized", true)
        this.addElement("originalIds", true)
        this.addElement("memoryTime", false)
        this.addElement("sourceType", false)
        this.addElement("status", false)
        this.addElement("isRead", false)
        this.addElement("createTimestamp", false)
        this.addElement("updateTimestamp", false)
    }

    /**
     * Element serializers in descriptor index order. Position 8 is the nullable String for
     * originalIds, the only element that accepts null, which matches the nullable decode in
     * deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Long.serializer(),
        String.serializer(), // memoryId
        Long.serializer(),
        Long.serializer(),
        String.serializer(), // sessionId
        String.serializer(), // content
        Boolean.serializer(),
        Boolean.serializer(),
        String.serializer().nullable, // originalIds
        Long.serializer(),
        Int.serializer(),
        Int.serializer(),
        Boolean.serializer(), // isRead
        Long.serializer(),
        Long.serializer()
    )

    /**
     * Starts every local at a default, then overwrites whichever elements the decoder yields. An
     * element that never appears keeps its default and leaves its bit clear. One that appears
     * twice takes the later value, and its bit simply stays set. For input holding only id and
     * content, the mask is 0b1 or 0b100000, which is 33.
     */
    override fun deserialize(decoder: Decoder): MemoryMessage {
        var bitMask0 = 0
        var id =                 0L
        var memoryId =           ""
        var userId =             0L
        var characterId =        0L
        var sessionId =          ""
        var content =            ""
        var isImportant =        false
        var isOptimized =        false
        var originalIds = null as String?
        var memoryTime =         0L
        var sourceType =         0
        var status =             0
        var isRead =             false
        var createTimestamp =    0L
        var updateTimestamp =    0L
        // Every element read below goes through this composite decoder, which must be closed with
        // endStructure after the loop.
        val input = decoder.beginStructure(this.descriptor)
        do {
            // decodeElementIndex returns the next element's index, or DECODE_DONE once the
            // structure has no more elements. Formats may report indices in any order, and any
            // index outside 0..14 ends decoding with UnknownFieldException.
            val index: Int = input.decodeElementIndex(descriptor)
            when (index) {
                 // In Kotlin, a break inside when leaves the enclosing do-while, so this is the
                 // only normal way out of the loop.
                 CompositeDecoder.DECODE_DONE -> break
                 0 -> {
                    id =                 input.decodeLongElement(descriptor, 0)
                    bitMask0 = bitMask0 or 0b1
                }
                 1 -> {
                    memoryId =           input.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 0b10
                }
                 2 -> {
                    userId =             input.decodeLongElement(descriptor, 2)
                    bitMask0 = bitMask0 or 0b100
                }
                 3 -> {
                    characterId =        input.decodeLongElement(descriptor, 3)
                    bitMask0 = bitMask0 or 0b1000
                }
                 4 -> {
                    sessionId =          input.decodeStringElement(descriptor, 4)
                    bitMask0 = bitMask0 or 0b10000
                }
                 5 -> {
                    content =            input.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 0b100000
                }
                 6 -> {
                    isImportant =        input.decodeBooleanElement(descriptor, 6)
                    bitMask0 = bitMask0 or 0b1000000
                }
                 7 -> {
                    isOptimized =        input.decodeBooleanElement(descriptor, 7)
                    bitMask0 = bitMask0 or 0b10000000
                }
                 8 -> {
                    // Decoded through the nullable path so an explicit null is accepted; the
                    // current value of originalIds is passed as the previous value.
                    originalIds =        input.decodeNullableSerializableElement(descriptor, 8, String.serializer(), originalIds)
                    bitMask0 = bitMask0 or 0b100000000
                }
                 9 -> {
                    memoryTime =         input.decodeLongElement(descriptor, 9)
                    bitMask0 = bitMask0 or 0b1000000000
                }
                 10 -> {
                    sourceType =         input.decodeIntElement (descriptor, 10)
                    bitMask0 = bitMask0 or 0b10000000000
                }
                 11 -> {
                    status =             input.decodeIntElement (descriptor, 11)
                    bitMask0 = bitMask0 or 0b100000000000
                }
                 12 -> {
                    isRead =             input.decodeBooleanElement(descriptor, 12)
                    bitMask0 = bitMask0 or 0b1000000000000
                }
                 13 -> {
                    createTimestamp =    input.decodeLongElement(descriptor, 13)
                    bitMask0 = bitMask0 or 0b10000000000000
                }
                 14 -> {
                    updateTimestamp =    input.decodeLongElement(descriptor, 14)
                    // Bit 14 is the highest one used, so with all fifteen elements present the
                    // mask is 0b111111111111111, or 32767.
                    bitMask0 = bitMask0 or 0b100000000000000
                }
                 else -> throw UnknownFieldException(index)
            }
        } while(true)
        // The CompositeDecoder contract requires closing the structure after DECODE_DONE and
        // before the result is built.
        input.endStructure(descriptor)
        // The mask is passed as seen1, with bit n set exactly when element n was decoded. The
        // constructor also receives every local, whether decoded or left at its default, plus a
        // null marker argument.
        return MemoryMessage(
            seen1 = bitMask0,
            id =                 id,
            memoryId =           memoryId,
            userId =             userId,
            characterId =        characterId,
            sessionId =          sessionId,
            content =            content,
            isImportant =        isImportant,
            isOptimized =        isOptimized,
            originalIds =        originalIds,
            memoryTime =         memoryTime,
            sourceType =         sourceType,
            status =             status,
            isRead =             isRead,
            createTimestamp =    createTimestamp,
            updateTimestamp =    updateTimestamp,
            serializationConstructorMarker = null,
        )
    }
    /**
     * Writing mirrors reading: it opens the structure with the same descriptor, lets
     * MemoryMessage.write$Self emit the elements against it, then closes it.
     */
    override fun serialize(encoder: Encoder, value: MemoryMessage) {
        val output = encoder.beginStructure(descriptor)
        MemoryMessage.`write$Self`(value, output, descriptor)
        output.endStructure(descriptor)
    }

}

/*
 * Hand-written kotlinx.serialization serializer that treats LogUploadCheck as a two-field
 * structure, exists then taskId. Encoding writes both fields by index. Decoding accepts the
 * elements in any order and records which ones arrived in a bitmask. It rejects unknown or missing
 * fields.
 */
package app.log

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

// 自定义序列化器
@OptIn(ExperimentalSerializationApi::class)
object TaskCheckDataSerializer : KSerializer<LogUploadCheck> {
    /**
     * The element order here fixes indices 0 and 1, which both serialize and deserialize use.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calnonia.yuliyuli.data.log.model.TaskCheckData") {
        element<Boolean>("exists")
        element<Long>("taskId")
    }

    override fun serialize(encoder: Encoder, value: LogUploadCheck) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.exists)
            encodeLongElement(descriptor, 1, value.taskId)
        }
    }

    override fun deserialize(decoder: Decoder): LogUploadCheck {
        return decoder.decodeStructure(descriptor) {
            // Bitmask of decoded fields: bit 0 is exists and bit 1 is taskId, so the defaults
            // below are never returned.
            var seen = 0
            var exists = false
            var taskId = 0L
            while (true) {
                // A repeated field overwrites the earlier value, since or-ing its bit again
                // changes nothing.
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        exists = decodeBooleanElement(descriptor, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        taskId = decodeLongElement(descriptor, 1)
                        seen = seen or 2
                    }
                    CompositeDecoder.DECODE_DONE -> break
                    else -> throw UnknownFieldException(index)
                }
            }
            // Both fields are required
            if (seen != 3) {
                // Example: if only exists arrived, seen is 1, so index 1 has no bit and the
                // missing list is taskId.
                val missing = (0 until 2)
                    .filter { (seen and (1 shl it)) == 0 }
                    .map { descriptor.getElementName(it) }
                throw MissingFieldException(missing, descriptor.serialName)
            }
            LogUploadCheck(exists, taskId)
        }
    }
}

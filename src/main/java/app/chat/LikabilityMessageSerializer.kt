/*
 * Converts LikabilityMessage values to and from a serialization format using a nine-element
 * descriptor in which every element is required. deserialize reads the elements by index into
 * typed locals and sets bit number index in an Int mask for each one. It then passes the mask, the
 * values and a trailing null to the constructor. serialize opens a structure and lets the model
 * class write the fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat

import com.calnonia.yuliyuli.pubsub.model.bean.LikabilityMessage
import kotlinx.serialization.UnknownFieldException
import ph.KSerializer
import app.serialization.SerialDescriptor
import serialization.Decoder
import serialization.Encoder
import th.BooleanSerializer
import th.DoubleSerializer
import th.GeneratedSerializer
import th.IntSerializer
import th.LongSerializer
import th.PluginGeneratedSerialDescriptor
import th.StringSerializer

/**
 * Shared stateless instance; decoding state is local to each deserialize call.
 */
public object LikabilityMessageSerializer : GeneratedSerializer<LikabilityMessage> {

    /**
     * Indices run from sessionId 0 to timestamp 8. The names, the childSerializers entries and the
     * when branches must keep this order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            serialName = "com.calnonia.yuliyuli.pubsub.model.bean.LikabilityMessage",
            generatedSerializer = this,
            elementsCount = 9
        ).apply {
            // None of the nine elements is optional, so a complete message always carries all of
            // them.
            addElement("sessionId", isOptional = false)
            addElement("currentScore", isOptional = false)
            addElement("scoreChange", isOptional = false)
            addElement("previousScore", isOptional = false)
            addElement("previousStageName", isOptional = false)
            addElement("currentStageName", isOptional = false)
            addElement("currentStageProgress", isOptional = false)
            addElement("stageChanged", isOptional = false)
            addElement("timestamp", isOptional = false)
        }

    /**
     * currentStageProgress is the only Double, and scoreChange is an Int while both scores are
     * Long. Each local type in deserialize matches these serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,     // sessionId
        LongSerializer,       // currentScore
        IntSerializer,        // scoreChange
        LongSerializer,       // previousScore
        StringSerializer,     // previousStageName
        StringSerializer,     // currentStageName
        DoubleSerializer,     // currentStageProgress
        BooleanSerializer,    // stageChanged
        LongSerializer        // timestamp
    )

    /**
     * A complete message sets all nine bits, giving a mask of 0b111111111 (511). If timestamp is
     * missing, the mask is 255 and timestamp stays 0L.
     */
    override fun deserialize(decoder: Decoder): LikabilityMessage {
        val descriptor = this.descriptor
        return with(decoder.beginStructure(descriptor)) {
            // 初始化变量
            var seenBitmask1 = 0
            // These starting values reach the constructor for any element whose bit stays 0.
            var sessionId: String = ""
            var currentScore: Long = 0L
            var scoreChange: Int = 0
            var previousScore: Long = 0L
            var previousStageName: String = ""
            var currentStageName: String = ""
            var currentStageProgress: Double = 0.0
            var stageChanged: Boolean = false
            var timestamp: Long = 0L

            // 循环读取
            while (true) {
                // -1 ends the loop; any index above 8 throws UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    0 -> { sessionId            = decodeStringElement(descriptor, 0); seenBitmask1 = seenBitmask1 or 0b1 }
                    1 -> { currentScore         = decodeLongElement(descriptor, 1); seenBitmask1 = seenBitmask1 or 0b10 }
                    2 -> { scoreChange          = decodeIntElement(descriptor, 2); seenBitmask1 = seenBitmask1 or 0b100 }
                    3 -> { previousScore        = decodeLongElement(descriptor, 3); seenBitmask1 = seenBitmask1 or 0b1000 }
                    4 -> { previousStageName    = decodeStringElement(descriptor, 4); seenBitmask1 = seenBitmask1 or 0b10000 }
                    5 -> { currentStageName     = decodeStringElement(descriptor, 5); seenBitmask1 = seenBitmask1 or 0b100000 }
                    // Read with decodeDoubleElement, so the progress value keeps its fractional
                    // part.
                    6 -> { currentStageProgress = decodeDoubleElement(descriptor, 6); seenBitmask1 = seenBitmask1 or 0b1000000 }
                    7 -> { stageChanged         = decodeBooleanElement(descriptor, 7); seenBitmask1 = seenBitmask1 or 0b10000000 }
                    // Index 8 sets the highest bit used, 0b100000000 (256). A repeated key
                    // overwrites the earlier value.
                    8 -> { timestamp            = decodeLongElement(descriptor, 8); seenBitmask1 = seenBitmask1 or 0b100000000 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // Runs after the loop so the composite is closed before the object is built.
            endStructure(descriptor)
            // 返回构造对象
            LikabilityMessage(
                seenBitmask1,
                sessionId,
                currentScore,
                scoreChange,
                previousScore,
                previousStageName,
                currentStageName,
                currentStageProgress,
                stageChanged,
                timestamp,
                null
            )
        }
    }

    /**
     * The model class's static write method emits the fields between beginStructure and
     * endStructure, and both calls use the same descriptor.
     */
    override fun serialize(encoder: Encoder, value: LikabilityMessage) {
        val descriptor = this.descriptor
        encoder.beginStructure(descriptor).apply {
            LikabilityMessage.`write$Self$app_release`(value, this, descriptor)
        }.endStructure(descriptor)
    }
}

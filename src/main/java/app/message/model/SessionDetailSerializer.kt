/*
 * Reads and writes SessionDetail, a seven-element structure with all elements optional, that nests
 * other models. identify, modelInfo and character go through their own serializer objects,
 * followed by a nullable list taken from SessionDetail's $childSerializers array, two Booleans,
 * and a nullable FavorabilityInfo through FavorabilityInfoSerializer. Each nested element is
 * decoded by handing the decoder the child serializer, which reads its own structure. deserialize
 * gathers values and presence bits for the model's constructor, and serialize wraps the model's
 * write method in beginStructure and endStructure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.message.model.CharacterInfo
import com.calnonia.yuliyuli.data.message.model.FavorabilityInfo
import com.calnonia.yuliyuli.data.message.model.ModelInfo
import com.calnonia.yuliyuli.data.message.model.SessionDetail
import com.calnonia.yuliyuli.data.message.model.UserIdentify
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

@OptIn(InternalSerializationApi::class)
object SessionDetailSerializer : GeneratedSerializer<SessionDetail> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.SessionDetail", this, 7).apply {
            addElement("identify", true)
            addElement("modelInfo", true)
            addElement("character", true)
            addElement("inspirationReplies", true)
            addElement("showInteractionSwitch", true)
            addElement("interactionEnabled", true)
            addElement("likabilityInfo", true)
        }

    /**
     * Positions must match the descriptor. Only entry 3 comes from the model's own array, and it
     * is made nullable here so that its element descriptor allows null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = SessionDetail.`$childSerializers`
        return arrayOf(
            UserIdentifySerializer,
            ModelInfoSerializer,
            CharacterInfoSerializer,
            (childSerializers[3] as KSerializer<List<*>>).nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            FavorabilityInfoSerializer.nullable,
        )
    }

    override fun deserialize(decoder: Decoder): SessionDetail {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // This array is read once so that index 3 uses the same list serializer in deserialize as
        // in childSerializers.
        val childSerializers = SessionDetail.`$childSerializers`
        // Each decoded element sets its bit; the mask is handed to the constructor
        var mask = 0
        var identify: UserIdentify? = null
        var modelInfo: ModelInfo? = null
        var character: CharacterInfo? = null
        var inspirationReplies: List<*>? = null
        // Booleans default to false when absent; for example, input with only interactionEnabled
        // true gives mask 0x20 and leaves showInteractionSwitch false.
        var showInteractionSwitch = false
        var interactionEnabled = false
        var likabilityInfo: FavorabilityInfo? = null
        var continueLoop = true
        while (continueLoop) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> {
                    // Unlike indices 3 and 6, indices 0 to 2 go through decodeSerializableElement
                    // rather than the nullable variant; an absent key leaves the local null with
                    // its bit clear.
                    identify = input.decodeSerializableElement(descriptor, 0, UserIdentifySerializer, identify)
                    mask = mask or 0x1
                }
                1 -> {
                    modelInfo = input.decodeSerializableElement(descriptor, 1, ModelInfoSerializer, modelInfo)
                    mask = mask or 0x2
                }
                2 -> {
                    character = input.decodeSerializableElement(descriptor, 2, CharacterInfoSerializer, character)
                    mask = mask or 0x4
                }
                3 -> {
                    // The cast to KSerializer<List<*>> is unchecked, and the list's element type
                    // is whatever entry 3 of the model's array decodes.
                    inspirationReplies = input.decodeNullableSerializableElement(descriptor, 3, childSerializers[3] as KSerializer<List<*>>, inspirationReplies)
                    mask = mask or 0x8
                }
                4 -> {
                    showInteractionSwitch = input.decodeBooleanElement(descriptor, 4)
                    mask = mask or 0x10
                }
                5 -> {
                    interactionEnabled = input.decodeBooleanElement(descriptor, 5)
                    mask = mask or 0x20
                }
                6 -> {
                    // FavorabilityInfoSerializer is passed directly, and the nullable decode call
                    // handles a null token, so likabilityInfo can end null with bit 0x40 set.
                    likabilityInfo = input.decodeNullableSerializableElement(descriptor, 6, FavorabilityInfoSerializer, likabilityInfo)
                    mask = mask or 0x40
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        return SessionDetail(
            mask,
            identify,
            modelInfo,
            character,
            inspirationReplies,
            showInteractionSwitch,
            interactionEnabled,
            likabilityInfo,
            null,
        )
    }

    override fun serialize(encoder: Encoder, value: SessionDetail) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        SessionDetail.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

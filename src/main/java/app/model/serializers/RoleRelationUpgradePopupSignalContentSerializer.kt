/*
 * Reads and writes RoleRelationUpgradePopupSignalContent as three elements: userId, saveId and
 * noticeId at indices 0 to 2. Each element goes through FlexibleStringSerializer rather than the
 * plain string serializer. The descriptor takes each element's descriptor from that serializer, so
 * the declared shape matches what is actually encoded. serialize sends only non-null fields
 * through it, and deserialize routes every reported index through it and keeps null for any field
 * that never appears.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.serializers

import com.calnonia.yuliyuli.data.bean.FlexibleStringSerializer
import com.calnonia.yuliyuli.pubsub.model.bean.content.RoleRelationUpgradePopupSignalContent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
object RoleRelationUpgradePopupSignalContentSerializer : GeneratedSerializer<RoleRelationUpgradePopupSignalContent> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.calnonia.yuliyuli.pubsub.model.bean.content.RoleRelationUpgradePopupSignalContent") {
        // All three elements share FlexibleStringSerializer's descriptor and are optional, so an
        // input may carry any subset of them.
        element("userId", FlexibleStringSerializer.descriptor, isOptional = true)
        element("saveId", FlexibleStringSerializer.descriptor, isOptional = true)
        element("noticeId", FlexibleStringSerializer.descriptor, isOptional = true)
    }

    /**
     * Three entries, one per element, all the same serializer, matching indices 0, 1 and 2.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(FlexibleStringSerializer, FlexibleStringSerializer, FlexibleStringSerializer)

    override fun serialize(encoder: Encoder, value: RoleRelationUpgradePopupSignalContent) {
        encoder.encodeStructure(descriptor) {
            // Absent fields are omitted, so an object with only noticeId set writes a single
            // element at index 2.
            value.userId?.let { encodeSerializableElement(descriptor, 0, FlexibleStringSerializer, it) }
            value.saveId?.let { encodeSerializableElement(descriptor, 1, FlexibleStringSerializer, it) }
            value.noticeId?.let { encodeSerializableElement(descriptor, 2, FlexibleStringSerializer, it) }
        }
    }

    override fun deserialize(decoder: Decoder): RoleRelationUpgradePopupSignalContent {
        // Each slot starts as null and keeps that value unless the decoder reports its index.
        var data0: String? = null
        var data1: String? = null
        var data2: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break

                when (index) {
                    // FlexibleStringSerializer decodes the element, and its result replaces the
                    // slot; previousValue hands over whatever an earlier occurrence of the same
                    // key left there.
                    0 -> data0 = decodeSerializableElement(
                        descriptor, 0,
                        FlexibleStringSerializer,
                        previousValue = data0
                    )
                    1 -> data1 = decodeSerializableElement(
                        descriptor, 1,
                        FlexibleStringSerializer,
                        previousValue = data1
                    )
                    2 -> data2 = decodeSerializableElement(
                        descriptor, 2,
                        FlexibleStringSerializer,
                        previousValue = data2
                    )
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Named arguments tie each slot to its property; for example, data2 becomes noticeId.
        return RoleRelationUpgradePopupSignalContent(
            userId = data0,
            saveId = data1,
            noticeId = data2
        )
    }
}

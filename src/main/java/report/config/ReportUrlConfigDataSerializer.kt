/*
 * Reads and writes ReportUrlConfigData as a structure with one nullable string element,
 * reportPageUrl, at index 0. deserialize loops over element indices until the decoder returns -1,
 * and any other unknown index fails with UnknownFieldException. It records in bit 0 of a mask
 * whether index 0 was read and passes the mask to the data class's deserialization constructor.
 * serialize writes the element only when it is non-null or the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package report.config

import builtins.nullable
import app.serialization.SerialDescriptor
import generated.GeneratedSerializer
import generated.PluginDescriptor
import generated.StringSerializer
import kotlinx.serialization.UnknownFieldException
import serialization.CompositeDecoder
import serialization.StreamDecoder
import serialization.StreamEncoder
import serializer.KSerializer

public object ReportUrlConfigDataSerializer : GeneratedSerializer<ReportUrlConfigData> {
    override val descriptor: SerialDescriptor =
        PluginDescriptor("com.calnonia.yuliyuli.data.report.model.ReportUrlConfigData", this, 1).apply {
            addElement("reportPageUrl", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(StringSerializer.nullable)

    override fun deserialize(decoder: StreamDecoder): ReportUrlConfigData {
        val composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var reportPageUrl: String? = null
        var reading: Boolean = true
        // Bit 0 is set once index 0 is read, even if the decoded value is null.
        var bitMask0: Int = 0

        while (reading) {
            val index: Int = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> reading = false
                0 -> {
                    reportPageUrl = composite.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        StringSerializer,
                        reportPageUrl,
                    ) as String?
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // With no reportPageUrl element in the input, the mask stays 0 and the constructor yields
        // null. If the element is read with value "a", the mask is 1 and "a" is kept.
        return ReportUrlConfigData(bitMask0, reportPageUrl)
    }

    override fun serialize(encoder: StreamEncoder, value: ReportUrlConfigData) {
        val reportPageUrl: String? = value.reportPageUrl
        val composite = encoder.beginStructure(descriptor)
        // When the format does not ask for defaults, a null URL leaves the element out of the
        // output.
        if (composite.shouldEncodeElementDefault(descriptor) || reportPageUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer, reportPageUrl)
        }
        composite.endStructure(descriptor)
    }
}

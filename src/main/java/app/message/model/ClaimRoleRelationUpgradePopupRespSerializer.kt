/*
 * Converts a relation-upgrade popup claim response between its encoded form and
 * ClaimRoleRelationUpgradePopupResp. The five elements are all marked optional, but only code and
 * msg use nullable serializers. timestamp goes through FlexibleStringSerializer, success is read
 * as a plain Boolean, and data is read through RoleRelationUpgradePopupVoSerializer. deserialize
 * records each element read as one bit of a mask and passes the mask to the model constructor.
 * serialize delegates to the model's write$Self.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.bean.FlexibleStringSerializer
import com.calnonia.yuliyuli.data.message.model.ClaimRoleRelationUpgradePopupResp
import com.calnonia.yuliyuli.data.message.model.RoleRelationUpgradePopupVo
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/** Serializer for [ClaimRoleRelationUpgradePopupResp]; every element is optional. */
object ClaimRoleRelationUpgradePopupRespSerializer : GeneratedSerializer<ClaimRoleRelationUpgradePopupResp> {

    /**
     * The true flag lets the input omit any of the five elements. An omitted element is never
     * decoded and its bit stays clear.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.ClaimRoleRelationUpgradePopupResp", this, 5).apply {
            addElement("code", true)
            addElement("msg", true)
            addElement("timestamp", true)
            addElement("success", true)
            addElement("data", true)
        }

    /**
     * Only the first two entries accept null. timestamp, success and data use serializers without
     * nullable, so a null in the input for those elements is handled by those serializers and not
     * by this one.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(
            IntSerializer.nullable,
            StringSerializer.nullable,
            FlexibleStringSerializer,
            BooleanSerializer,
            RoleRelationUpgradePopupVoSerializer
        )

    override fun deserialize(decoder: Decoder): ClaimRoleRelationUpgradePopupResp = decoder.decodeStructure(descriptor) {
        // one bit per element read from the input
        var bitMask1 = 0
        var code: Int? = null
        var msg: String? = null
        var timestamp: String? = null
        // success starts as false. When the key is absent, false reaches the constructor with bit
        // 0x8 clear, and the mask is what tells it apart from a false that was actually read.
        var success: Boolean = false
        var data: RoleRelationUpgradePopupVo? = null
        var index = 0
        while (index != CompositeDecoder.DECODE_DONE) {
            index = decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    index = CompositeDecoder.DECODE_DONE
                }

                0 -> {
                    code = decodeNullableSerializableElement(descriptor, index, IntSerializer, code)
                    bitMask1 = bitMask1 or 0x1
                }

                1 -> {
                    msg = decodeNullableSerializableElement(descriptor, index, StringSerializer, msg)
                    bitMask1 = bitMask1 or 0x2
                }

                2 -> {
                    // Uses decodeSerializableElement, not the nullable variant, with
                    // FlexibleStringSerializer. The timestamp held so far is passed as the
                    // previous value.
                    timestamp = decodeSerializableElement(descriptor, index, FlexibleStringSerializer, timestamp)
                    bitMask1 = bitMask1 or 0x4
                }

                3 -> {
                    // A primitive decode takes no previous value, so a repeated success key simply
                    // overwrites the earlier one.
                    success = decodeBooleanElement(descriptor, index)
                    bitMask1 = bitMask1 or 0x8
                }

                4 -> {
                    // data is decoded by RoleRelationUpgradePopupVoSerializer through the non-null
                    // path, and the current data value is handed over as the previous value.
                    data = decodeSerializableElement(descriptor, index, RoleRelationUpgradePopupVoSerializer, data)
                    bitMask1 = bitMask1 or 0x10
                }

                else -> throw UnknownFieldException(index)
            }
        }
        // For example, input holding code, success and data gives 0x1 or 0x8 or 0x10 = 0x19, while
        // msg and timestamp stay null.
        ClaimRoleRelationUpgradePopupResp(
            bitMask1,
            code,
            msg,
            timestamp,
            success,
            data,
            null
        )
    }

    /**
     * encodeStructure frames the output, and write$Self writes the elements against this
     * descriptor.
     */
    override fun serialize(encoder: Encoder, value: ClaimRoleRelationUpgradePopupResp): Unit = encoder.encodeStructure(descriptor) {
        ClaimRoleRelationUpgradePopupResp.`write$Self`(value, this, descriptor)
    }
}

/*
 * Reads and writes RoleRelationUpgradePopupVo, an eighteen-element structure whose elements are
 * all optional. Indices 0–3 and 14–16 go through FlexibleStringSerializer, indices 4–13 are plain
 * non-null strings, and actionUrl at 17 is a nullable string. deserialize records a bit per seen
 * index and gives the constructor the bits plus eighteen values. serialize opens a structure and
 * delegates the element writes to the model's own write method.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.message.model

import com.calnonia.yuliyuli.data.bean.FlexibleStringSerializer
import com.calnonia.yuliyuli.data.message.model.RoleRelationUpgradePopupVo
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
object RoleRelationUpgradePopupVoSerializer : GeneratedSerializer<RoleRelationUpgradePopupVo> {
    /**
     * The argument 18 must equal the number of addElement calls, and the position of each call is
     * the index used by the when branches and by childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.message.model.RoleRelationUpgradePopupVo", this, 18).apply {
            addElement("noticeId", true)
            addElement("relationStateId", true)
            addElement("fromRoleId", true)
            addElement("toRoleId", true)
            addElement("fromRoleName", true)
            addElement("toRoleName", true)
            addElement("fromRoleAvatarUrl", true)
            addElement("toRoleAvatarUrl", true)
            addElement("oldTagKey", true)
            addElement("newTagKey", true)
            addElement("oldTagName", true)
            addElement("newTagName", true)
            addElement("noticeText", true)
            addElement("primaryActionText", true)
            addElement("createdAtMillis", true)
            addElement("jumpCharacterId", true)
            addElement("highlightTargetRoleId", true)
            addElement("actionUrl", true)
        }

    /**
     * The returned array is positional and must mirror the descriptor: FlexibleStringSerializer at
     * 0–3 and 14–16, plain String at 4–13 and nullable String at 17. The descriptor builds its
     * element descriptors from this array, so reordering only one side makes them disagree with
     * deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        val nullableStringSerializer = stringSerializer.nullable
        val flexibleStringSerializer = FlexibleStringSerializer
        return arrayOf(
            flexibleStringSerializer, flexibleStringSerializer, flexibleStringSerializer, flexibleStringSerializer,
            stringSerializer, stringSerializer, stringSerializer, stringSerializer,
            stringSerializer, stringSerializer, stringSerializer, stringSerializer,
            stringSerializer, stringSerializer, flexibleStringSerializer, flexibleStringSerializer,
            flexibleStringSerializer,
            nullableStringSerializer,
        )
    }

    override fun deserialize(decoder: Decoder): RoleRelationUpgradePopupVo {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Each decoded element sets its bit; the mask is handed to the constructor
        var mask = 0
        // Every local starts null, so an element absent from the input stays null with its bit
        // clear; the mask, not the value, records which elements arrived.
        var noticeId: String? = null
        var relationStateId: String? = null
        var fromRoleId: String? = null
        var toRoleId: String? = null
        var fromRoleName: String? = null
        var toRoleName: String? = null
        var fromRoleAvatarUrl: String? = null
        var toRoleAvatarUrl: String? = null
        var oldTagKey: String? = null
        var newTagKey: String? = null
        var oldTagName: String? = null
        var newTagName: String? = null
        var noticeText: String? = null
        var primaryActionText: String? = null
        var createdAtMillis: String? = null
        var jumpCharacterId: String? = null
        var highlightTargetRoleId: String? = null
        var actionUrl: String? = null
        var continueLoop = true
        while (continueLoop) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> {
                    // FlexibleStringSerializer goes through the non-nullable
                    // decodeSerializableElement, and the earlier value is passed so that a
                    // repeated key is decoded with it available as previousValue.
                    noticeId = input.decodeSerializableElement(descriptor, 0, FlexibleStringSerializer, noticeId)
                    mask = mask or 0x1
                }
                1 -> {
                    relationStateId = input.decodeSerializableElement(descriptor, 1, FlexibleStringSerializer, relationStateId)
                    mask = mask or 0x2
                }
                2 -> {
                    fromRoleId = input.decodeSerializableElement(descriptor, 2, FlexibleStringSerializer, fromRoleId)
                    mask = mask or 0x4
                }
                3 -> {
                    toRoleId = input.decodeSerializableElement(descriptor, 3, FlexibleStringSerializer, toRoleId)
                    mask = mask or 0x8
                }
                4 -> {
                    // decodeStringElement has no null path, so a present fromRoleName must be a
                    // string token; the same holds for indices 5 through 13.
                    fromRoleName = input.decodeStringElement(descriptor, 4)
                    mask = mask or 0x10
                }
                5 -> {
                    toRoleName = input.decodeStringElement(descriptor, 5)
                    mask = mask or 0x20
                }
                6 -> {
                    fromRoleAvatarUrl = input.decodeStringElement(descriptor, 6)
                    mask = mask or 0x40
                }
                7 -> {
                    toRoleAvatarUrl = input.decodeStringElement(descriptor, 7)
                    mask = mask or 0x80
                }
                8 -> {
                    oldTagKey = input.decodeStringElement(descriptor, 8)
                    mask = mask or 0x100
                }
                9 -> {
                    newTagKey = input.decodeStringElement(descriptor, 9)
                    mask = mask or 0x200
                }
                10 -> {
                    oldTagName = input.decodeStringElement(descriptor, 10)
                    mask = mask or 0x400
                }
                11 -> {
                    newTagName = input.decodeStringElement(descriptor, 11)
                    mask = mask or 0x800
                }
                12 -> {
                    noticeText = input.decodeStringElement(descriptor, 12)
                    mask = mask or 0x1000
                }
                13 -> {
                    primaryActionText = input.decodeStringElement(descriptor, 13)
                    mask = mask or 0x2000
                }
                14 -> {
                    // The bit for index 14 is 1 shl 14 = 0x4000. Every branch follows this rule,
                    // so all eighteen elements together fill the low 18 bits, 0x3FFFF.
                    createdAtMillis = input.decodeSerializableElement(descriptor, 14, FlexibleStringSerializer, createdAtMillis)
                    mask = mask or 0x4000
                }
                15 -> {
                    jumpCharacterId = input.decodeSerializableElement(descriptor, 15, FlexibleStringSerializer, jumpCharacterId)
                    mask = mask or 0x8000
                }
                16 -> {
                    highlightTargetRoleId = input.decodeSerializableElement(descriptor, 16, FlexibleStringSerializer, highlightTargetRoleId)
                    mask = mask or 0x10000
                }
                17 -> {
                    // actionUrl is the only element here read through
                    // decodeNullableSerializableElement, so it alone accepts an explicit null
                    // token.
                    actionUrl = input.decodeNullableSerializableElement(descriptor, 17, String.serializer(), actionUrl)
                    mask = mask or 0x20000
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure runs only after the loop sees DECODE_DONE, so the decoder finishes the
        // structure before the object is built; an exception thrown inside the loop skips it.
        input.endStructure(descriptor)
        // Arguments follow descriptor order after the mask, and the trailing null fills the
        // constructor's last parameter.
        return RoleRelationUpgradePopupVo(
            mask,
            noticeId,
            relationStateId,
            fromRoleId,
            toRoleId,
            fromRoleName,
            toRoleName,
            fromRoleAvatarUrl,
            toRoleAvatarUrl,
            oldTagKey,
            newTagKey,
            oldTagName,
            newTagName,
            noticeText,
            primaryActionText,
            createdAtMillis,
            jumpCharacterId,
            highlightTargetRoleId,
            actionUrl,
            null,
        )
    }

    /**
     * Only the structure brackets are written here; which elements appear is decided inside the
     * model's write method.
     */
    override fun serialize(encoder: Encoder, value: RoleRelationUpgradePopupVo) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        RoleRelationUpgradePopupVo.`write$Self$app_release`(value, output, descriptor)
        output.endStructure(descriptor)
    }
}

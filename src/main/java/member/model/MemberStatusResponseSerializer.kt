/*
 * Converts MemberStatusResponse to and from any kotlinx.serialization format as a structure of 36
 * optional elements, each addressed by a fixed index. The descriptor assigns the indices, and
 * childSerializers supplies one serializer per index in the same order. deserialize fills locals
 * with fallback values, overwrites those whose index the decoder reports, and records each index
 * it sees in two bit masks before building the response. serialize writes the elements in index
 * order and skips any value equal to its fallback unless the format asks for defaults. The index
 * numbers therefore have to agree across the descriptor, childSerializers, the decode branches and
 * the encode calls. The file-level suppression lets the code reach internal library members such
 * as GeneratedSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package member.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Stateless serializer object, so one shared instance can serve every encode and decode; opting
 * into InternalSerializationApi is required because it implements the internal GeneratedSerializer
 * interface.
 */
@OptIn(InternalSerializationApi::class)
object MemberStatusResponseSerializer : GeneratedSerializer<MemberStatusResponse> {
    /**
     * The 36 passed here is the element count and must equal the number of addElement calls below;
     * the second argument true marks each element optional, so input that lacks a key still
     * decodes instead of failing.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.member.model.MemberStatusResponse", this, 36).apply {
        // Indices follow call order: status is 0, statusText 1, and so on through needPopup at 35,
        // so inserting or moving a line shifts every index used in childSerializers, deserialize
        // and serialize.
        addElement("status", true)
        addElement("statusText", true)
        addElement("summaryText", true)
        addElement("summaryAccentText", true)
        addElement("expireTimeMs", true)
        addElement("remainingConversationCount", true)
        addElement("frozenConversationCount", true)
        addElement("remainingStarDreamFreeCount", true)
        addElement("frozenStarDreamFreeCount", true)
        addElement("dailyClaimAvailable", true)
        addElement("dailyClaimCount", true)
        addElement("frozenClearTimeMs", true)
        addElement("firstOpen", true)
        addElement("firstShellBonus", true)
        addElement("shellAvailableBalance", true)
        addElement("autoRenewOn", true)
        addElement("activeSource", true)
        addElement("roleName", true)
        addElement("roleAvatarUrl", true)
        addElement("roleBackgroundImageUrl", true)
        addElement("memberCardMainText", true)
        addElement("memberCardSubText", true)
        addElement("memberCardActionText", true)
        addElement("memberCenterStatusText", true)
        addElement("dailyQuotaTitle", true)
        addElement("dailyQuotaDesc", true)
        addElement("dailyClaimButtonText", true)
        addElement("frozenHintText", true)
        addElement("renewButtonText", true)
        addElement("starDreamPresetFreeText", true)
        addElement("starDreamPresetLockedText", true)
        addElement("frozenDaysLeft", true)
        addElement("lastActiveCharacterName", true)
        addElement("lastActiveCharacterAvatar", true)
        addElement("lastActiveCharacterHero", true)
        addElement("needPopup", true)
    }

    /**
     * Position i of the returned array is the serializer for element i;
     * PluginGeneratedSerialDescriptor reads this array to describe its elements, so it must stay
     * in step with the addElement order.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // Used for the six elements that may hold null: 17-19 (role fields) and 32-34 (last active
        // character fields).
        val nullableString = String.serializer().nullable
        val longSerializer = Long.serializer()
        val boolSerializer = Boolean.serializer()
        val intSerializer = Int.serializer()
        // Grouped by index: 0-4, 5-10, 11-15, 16-20, 21-26, 27-31 and 32-35, giving 36 entries,
        // where 31 is the Long for frozenDaysLeft and 35 is the Boolean for needPopup.
        return arrayOf(
            intSerializer, stringSerializer, stringSerializer, stringSerializer, longSerializer,
            intSerializer, intSerializer, intSerializer, intSerializer, boolSerializer, intSerializer,
            longSerializer, boolSerializer, intSerializer, stringSerializer, boolSerializer,
            stringSerializer, nullableString, nullableString, nullableString, stringSerializer,
            stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer,
            stringSerializer, stringSerializer, stringSerializer, stringSerializer, longSerializer,
            nullableString, nullableString, nullableString, boolSerializer
        )
    }

    override fun deserialize(decoder: Decoder): MemberStatusResponse {
        // Opens the composite reader for this descriptor; it has to be closed by endStructure once
        // the loop ends.
        val input = decoder.beginStructure(descriptor)
        // Stays true until the decoder signals that no elements remain.
        var readOne = true
        // Each local starts at the value a field keeps when its element is absent: 0, 0L, false,
        // an empty string, or null for the nullable strings.
        var status = 0
        var statusText = ""
        var summaryText = ""
        var summaryAccentText = ""
        var expireTimeMs: Long = 0L
        var remainingConversationCount = 0
        var frozenConversationCount = 0
        var remainingStarDreamFreeCount = 0
        var frozenStarDreamFreeCount = 0
        var dailyClaimAvailable = false
        var dailyClaimCount = 0
        var frozenClearTimeMs: Long = 0L
        var firstOpen = false
        var firstShellBonus = 0
        var shellAvailableBalance = ""
        var autoRenewOn = false
        var activeSource = ""
        var roleName: String? = null
        var roleAvatarUrl: String? = null
        var roleBackgroundImageUrl: String? = null
        var memberCardMainText = ""
        var memberCardSubText = ""
        var memberCardActionText = ""
        var memberCenterStatusText = ""
        var dailyQuotaTitle = ""
        var dailyQuotaDesc = ""
        var dailyClaimButtonText = ""
        var frozenHintText = ""
        var renewButtonText = ""
        var starDreamPresetFreeText = ""
        var starDreamPresetLockedText = ""
        var frozenDaysLeft: Long = 0L
        var lastActiveCharacterName: String? = null
        var lastActiveCharacterAvatar: String? = null
        var lastActiveCharacterHero: String? = null
        var needPopup = false
        // Bit masks of the elements seen: the first for elements 0-31, the second for 32-35
        var bitCount = 0
        // Element i above 31 sets bit i minus 32 here; for example, needPopup at 35 sets 8.
        var bitCount2 = 0
        // Elements may arrive in any order, and a repeated key simply overwrites the earlier value
        // while its bit stays set.
        while (readOne) {
            // The index is relative to this descriptor, so a value from 0 to 35 picks the branch
            // for that element.
            val item = input.decodeElementIndex(descriptor)
            when (item) {
                -1 -> readOne = false
                // Each branch decodes with the primitive reader that matches the element type and
                // then sets bit i of the first mask; for example, element 5 sets 1 shl 5, which is
                // 32.
                0 -> { status = input.decodeIntElement(descriptor, 0); bitCount = bitCount or 1 }
                1 -> { statusText = input.decodeStringElement(descriptor, 1); bitCount = bitCount or 2 }
                2 -> { summaryText = input.decodeStringElement(descriptor, 2); bitCount = bitCount or 4 }
                3 -> { summaryAccentText = input.decodeStringElement(descriptor, 3); bitCount = bitCount or 8 }
                4 -> { expireTimeMs = input.decodeLongElement(descriptor, 4); bitCount = bitCount or 16 }
                5 -> { remainingConversationCount = input.decodeIntElement(descriptor, 5); bitCount = bitCount or 32 }
                6 -> { frozenConversationCount = input.decodeIntElement(descriptor, 6); bitCount = bitCount or 64 }
                7 -> { remainingStarDreamFreeCount = input.decodeIntElement(descriptor, 7); bitCount = bitCount or 128 }
                8 -> { frozenStarDreamFreeCount = input.decodeIntElement(descriptor, 8); bitCount = bitCount or 256 }
                9 -> { dailyClaimAvailable = input.decodeBooleanElement(descriptor, 9); bitCount = bitCount or 512 }
                10 -> { dailyClaimCount = input.decodeIntElement(descriptor, 10); bitCount = bitCount or 1024 }
                11 -> { frozenClearTimeMs = input.decodeLongElement(descriptor, 11); bitCount = bitCount or 2048 }
                12 -> { firstOpen = input.decodeBooleanElement(descriptor, 12); bitCount = bitCount or 4096 }
                13 -> { firstShellBonus = input.decodeIntElement(descriptor, 13); bitCount = bitCount or 8192 }
                14 -> { shellAvailableBalance = input.decodeStringElement(descriptor, 14); bitCount = bitCount or 16384 }
                15 -> { autoRenewOn = input.decodeBooleanElement(descriptor, 15); bitCount = bitCount or 32768 }
                16 -> { activeSource = input.decodeStringElement(descriptor, 16); bitCount = bitCount or 65536 }
                // Nullable elements go through decodeSerializableElement with the nullable String
                // serializer, so an explicit null in the input yields null; the current local is
                // passed as the previous value.
                17 -> { roleName = input.decodeSerializableElement(descriptor, 17, String.serializer().nullable, roleName); bitCount = bitCount or 131072 }
                18 -> { roleAvatarUrl = input.decodeSerializableElement(descriptor, 18, String.serializer().nullable, roleAvatarUrl); bitCount = bitCount or 262144 }
                19 -> { roleBackgroundImageUrl = input.decodeSerializableElement(descriptor, 19, String.serializer().nullable, roleBackgroundImageUrl); bitCount = bitCount or 524288 }
                20 -> { memberCardMainText = input.decodeStringElement(descriptor, 20); bitCount = bitCount or 1048576 }
                21 -> { memberCardSubText = input.decodeStringElement(descriptor, 21); bitCount = bitCount or 2097152 }
                22 -> { memberCardActionText = input.decodeStringElement(descriptor, 22); bitCount = bitCount or 4194304 }
                23 -> { memberCenterStatusText = input.decodeStringElement(descriptor, 23); bitCount = bitCount or 8388608 }
                24 -> { dailyQuotaTitle = input.decodeStringElement(descriptor, 24); bitCount = bitCount or 16777216 }
                25 -> { dailyQuotaDesc = input.decodeStringElement(descriptor, 25); bitCount = bitCount or 33554432 }
                26 -> { dailyClaimButtonText = input.decodeStringElement(descriptor, 26); bitCount = bitCount or 67108864 }
                27 -> { frozenHintText = input.decodeStringElement(descriptor, 27); bitCount = bitCount or 134217728 }
                28 -> { renewButtonText = input.decodeStringElement(descriptor, 28); bitCount = bitCount or 268435456 }
                29 -> { starDreamPresetFreeText = input.decodeStringElement(descriptor, 29); bitCount = bitCount or 536870912 }
                30 -> { starDreamPresetLockedText = input.decodeStringElement(descriptor, 30); bitCount = bitCount or 1073741824 }
                // Bit 31 is the sign bit of an Int, so it is written as Int.MIN_VALUE, and the
                // first mask turns negative whenever frozenDaysLeft was present.
                31 -> { frozenDaysLeft = input.decodeLongElement(descriptor, 31); bitCount = bitCount or Int.MIN_VALUE }
                // From here on, the second mask records the seen bits, starting again at bit 0.
                32 -> { lastActiveCharacterName = input.decodeSerializableElement(descriptor, 32, String.serializer().nullable, lastActiveCharacterName); bitCount2 = bitCount2 or 1 }
                33 -> { lastActiveCharacterAvatar = input.decodeSerializableElement(descriptor, 33, String.serializer().nullable, lastActiveCharacterAvatar); bitCount2 = bitCount2 or 2 }
                34 -> { lastActiveCharacterHero = input.decodeSerializableElement(descriptor, 34, String.serializer().nullable, lastActiveCharacterHero); bitCount2 = bitCount2 or 4 }
                // needPopup is the last index; any index outside 0 to 35 reaches the else branch
                // and throws UnknownFieldException.
                35 -> { needPopup = input.decodeBooleanElement(descriptor, 35); bitCount2 = bitCount2 or 8 }
                else -> throw UnknownFieldException(item)
            }
        }
        // Called only after the decoder returns -1, which closes the structure that beginStructure
        // opened.
        input.endStructure(descriptor)
        // The two masks come first, then the 36 values in index order; for example, input holding
        // only status 2 and needPopup true gives masks 1 and 8, status 2, needPopup true, and
        // every other field at its fallback.
        return MemberStatusResponse(
            bitCount, bitCount2, status, statusText, summaryText, summaryAccentText, expireTimeMs,
            remainingConversationCount, frozenConversationCount, remainingStarDreamFreeCount,
            frozenStarDreamFreeCount, dailyClaimAvailable, dailyClaimCount, frozenClearTimeMs, firstOpen,
            firstShellBonus, shellAvailableBalance, autoRenewOn, activeSource, roleName, roleAvatarUrl,
            roleBackgroundImageUrl, memberCardMainText, memberCardSubText, memberCardActionText,
            memberCenterStatusText, dailyQuotaTitle, dailyQuotaDesc, dailyClaimButtonText, frozenHintText,
            renewButtonText, starDreamPresetFreeText, starDreamPresetLockedText, frozenDaysLeft,
            lastActiveCharacterName, lastActiveCharacterAvatar, lastActiveCharacterHero, needPopup
        )
    }

    /**
     * Writes elements in index order, from 0 to 35, between beginStructure and endStructure.
     */
    override fun serialize(encoder: Encoder, value: MemberStatusResponse) {
        // Reads the descriptor once into a local, and every write call that follows uses that same
        // instance.
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        // An element is written when the format asks for defaults or when its value differs from
        // the decode fallback; here status is skipped when it is 0 unless defaults are requested.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.status != 0) {
            output.encodeIntElement(descriptor, 0, value.status)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.statusText != "") {
            output.encodeStringElement(descriptor, 1, value.statusText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.summaryText != "") {
            output.encodeStringElement(descriptor, 2, value.summaryText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.summaryAccentText != "") {
            output.encodeStringElement(descriptor, 3, value.summaryAccentText)
        }
        // Long elements compare against 0L, so an expireTimeMs of 0 is left out when defaults are
        // not requested.
        if (output.shouldEncodeElementDefault(descriptor, 4) || value.expireTimeMs != 0L) {
            output.encodeLongElement(descriptor, 4, value.expireTimeMs)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || value.remainingConversationCount != 0) {
            output.encodeIntElement(descriptor, 5, value.remainingConversationCount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || value.frozenConversationCount != 0) {
            output.encodeIntElement(descriptor, 6, value.frozenConversationCount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || value.remainingStarDreamFreeCount != 0) {
            output.encodeIntElement(descriptor, 7, value.remainingStarDreamFreeCount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.frozenStarDreamFreeCount != 0) {
            output.encodeIntElement(descriptor, 8, value.frozenStarDreamFreeCount)
        }
        // A Boolean whose fallback is false is written only when true, unless defaults are
        // requested.
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.dailyClaimAvailable) {
            output.encodeBooleanElement(descriptor, 9, value.dailyClaimAvailable)
        }
        if (output.shouldEncodeElementDefault(descriptor, 10) || value.dailyClaimCount != 0) {
            output.encodeIntElement(descriptor, 10, value.dailyClaimCount)
        }
        if (output.shouldEncodeElementDefault(descriptor, 11) || value.frozenClearTimeMs != 0L) {
            output.encodeLongElement(descriptor, 11, value.frozenClearTimeMs)
        }
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.firstOpen) {
            output.encodeBooleanElement(descriptor, 12, value.firstOpen)
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.firstShellBonus != 0) {
            output.encodeIntElement(descriptor, 13, value.firstShellBonus)
        }
        // shellAvailableBalance is a String element, so the empty-string check applies here, not a
        // numeric zero check.
        if (output.shouldEncodeElementDefault(descriptor, 14) || value.shellAvailableBalance != "") {
            output.encodeStringElement(descriptor, 14, value.shellAvailableBalance)
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || value.autoRenewOn) {
            output.encodeBooleanElement(descriptor, 15, value.autoRenewOn)
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || value.activeSource != "") {
            output.encodeStringElement(descriptor, 16, value.activeSource)
        }
        // A nullable element is written with encodeNullableSerializableElement and the plain
        // String serializer; when defaults are requested and the value is null, an explicit null
        // is written.
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.roleName != null) {
            output.encodeNullableSerializableElement(descriptor, 17, String.serializer(), value.roleName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.roleAvatarUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 18, String.serializer(), value.roleAvatarUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.roleBackgroundImageUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 19, String.serializer(), value.roleBackgroundImageUrl)
        }
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.memberCardMainText != "") {
            output.encodeStringElement(descriptor, 20, value.memberCardMainText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 21) || value.memberCardSubText != "") {
            output.encodeStringElement(descriptor, 21, value.memberCardSubText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 22) || value.memberCardActionText != "") {
            output.encodeStringElement(descriptor, 22, value.memberCardActionText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 23) || value.memberCenterStatusText != "") {
            output.encodeStringElement(descriptor, 23, value.memberCenterStatusText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 24) || value.dailyQuotaTitle != "") {
            output.encodeStringElement(descriptor, 24, value.dailyQuotaTitle)
        }
        if (output.shouldEncodeElementDefault(descriptor, 25) || value.dailyQuotaDesc != "") {
            output.encodeStringElement(descriptor, 25, value.dailyQuotaDesc)
        }
        if (output.shouldEncodeElementDefault(descriptor, 26) || value.dailyClaimButtonText != "") {
            output.encodeStringElement(descriptor, 26, value.dailyClaimButtonText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 27) || value.frozenHintText != "") {
            output.encodeStringElement(descriptor, 27, value.frozenHintText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 28) || value.renewButtonText != "") {
            output.encodeStringElement(descriptor, 28, value.renewButtonText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 29) || value.starDreamPresetFreeText != "") {
            output.encodeStringElement(descriptor, 29, value.starDreamPresetFreeText)
        }
        if (output.shouldEncodeElementDefault(descriptor, 30) || value.starDreamPresetLockedText != "") {
            output.encodeStringElement(descriptor, 30, value.starDreamPresetLockedText)
        }
        // frozenDaysLeft uses index 31, the same index that sets the sign bit of the first mask
        // during decoding.
        if (output.shouldEncodeElementDefault(descriptor, 31) || value.frozenDaysLeft != 0L) {
            output.encodeLongElement(descriptor, 31, value.frozenDaysLeft)
        }
        // The last-active-character fields (32-34) follow the same null rule as the role fields
        // (17-19).
        if (output.shouldEncodeElementDefault(descriptor, 32) || value.lastActiveCharacterName != null) {
            output.encodeNullableSerializableElement(descriptor, 32, String.serializer(), value.lastActiveCharacterName)
        }
        if (output.shouldEncodeElementDefault(descriptor, 33) || value.lastActiveCharacterAvatar != null) {
            output.encodeNullableSerializableElement(descriptor, 33, String.serializer(), value.lastActiveCharacterAvatar)
        }
        if (output.shouldEncodeElementDefault(descriptor, 34) || value.lastActiveCharacterHero != null) {
            output.encodeNullableSerializableElement(descriptor, 34, String.serializer(), value.lastActiveCharacterHero)
        }
        if (output.shouldEncodeElementDefault(descriptor, 35) || !value.needPopup) {
            output.encodeBooleanElement(descriptor, 35, value.needPopup)
        }
        // Closes the structure, and the format finishes writing the object at this point.
        output.endStructure(descriptor)
    }
}

/*
 * Converts MemberPopupResponse to and from any kotlinx.serialization format as a flat structure of
 * 37 named elements, indexed 0 to 36 in the order the init block registers them. The init block
 * builds the descriptor once, and serialize, deserialize and childSerializers all address elements
 * by those same indices, so all four must stay aligned whenever an element is added, removed or
 * reordered. serialize reads every property, then writes the elements in index order, skipping any
 * still equal to its default unless the format asks for defaults. deserialize takes elements in
 * whatever order the decoder yields them and records each one seen in two bit masks. It then
 * passes the masks and the values to a MemberPopupResponse constructor.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package member.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

/**
 * The object holds only the descriptor; all per-call state lives in the local variables of
 * serialize and deserialize.
 */
object MemberPopupResponseSerializer : GeneratedSerializer<MemberPopupResponse> {
    /**
     * Has no initializer here; it is assigned at the end of the init block, which runs on first
     * access to the object, so it is set before serialize or deserialize reads it.
     */
    override val descriptor: SerialDescriptor

    /**
     * Copies every property into a local first, then opens a composite encoder and writes the
     * elements strictly in index order 0 to 36.
     */
    override fun serialize(encoder: Encoder, value: MemberPopupResponse) {
        // The locals are read in reverse index order; that order has no effect on output, since
        // only the encode calls below decide element order.
        val trialBenefits = value.trialBenefits
        val trialAgreementText = value.trialAgreementText
        val trialCtaText = value.trialCtaText
        val trialClaimed = value.trialClaimed
        val trialDays = value.trialDays
        val trialEligible = value.trialEligible
        val pageType = value.pageType
        val roleBackgroundImageUrl = value.roleBackgroundImageUrl
        val roleAvatarUrl = value.roleAvatarUrl
        val roleName = value.roleName
        val privilegeTitle = value.privilegeTitle
        val autoRenewHint = value.autoRenewHint
        val renewTitle = value.renewTitle
        val currentPlanCode = value.currentPlanCode
        val successButtonText = value.successButtonText
        val returningSuccessSubtitle = value.returningSuccessSubtitle
        val returningSuccessTitle = value.returningSuccessTitle
        val firstSuccessBenefitText = value.firstSuccessBenefitText
        val firstSuccessSubtitle = value.firstSuccessSubtitle
        val firstSuccessTitle = value.firstSuccessTitle
        val redeemConfirmText = value.redeemConfirmText
        val cardCodePlaceholder = value.cardCodePlaceholder
        val showCardCode = value.showCardCode
        val heroImageUrl = value.heroImageUrl
        val closable = value.closable
        val subscribeAgreementUrl = value.subscribeAgreementUrl
        val cardHelpH5Url = value.cardHelpH5Url
        val howToGetCardText = value.howToGetCardText
        val redeemCardText = value.redeemCardText
        val subscribeAgreementText = value.subscribeAgreementText
        val defaultPlanCode = value.defaultPlanCode
        val plans = value.plans
        val inactiveBenefits = value.inactiveBenefits
        val benefits = value.benefits
        val subtitle = value.subtitle
        val title = value.title
        val needPopup = value.needPopup
        // Read once so every element call uses the same descriptor, whose indices match the
        // numbers in the checks below.
        val serialDesc = descriptor
        // Every encode*Element call below goes through this composite; it is closed only after
        // element 36.
        val composite = encoder.beginStructure(serialDesc)
        // The list serializers at slots 3, 4 and 5 come from the class's companion rather than
        // from this object; the casts below assume those slots hold list serializers.
        val childSerializers = MemberPopupResponse.childSerializers
        // Elements still holding their default value are written only when the format asks for defaults.
        if (composite.shouldEncodeElementDefault(serialDesc, 0) || needPopup) {
            // Booleans count false as their default: when the format omits defaults, needPopup
            // appears in output only when true, so a missing needPopup means false.
            composite.encodeBooleanElement(serialDesc, 0, needPopup)
        }
        // Strings count the empty string as their default and are written only when they differ
        // from it or when defaults are requested.
        if (composite.shouldEncodeElementDefault(serialDesc, 1) || title != "") {
            composite.encodeStringElement(serialDesc, 1, title)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 2) || subtitle != "") {
            composite.encodeStringElement(serialDesc, 2, subtitle)
        }
        // Lists are compared by content with an empty list, so a non-empty benefits list is always
        // written and an empty one only when defaults are encoded; its items go through the
        // companion's slot 3 serializer.
        if (composite.shouldEncodeElementDefault(serialDesc, 3) || benefits != emptyList<Any>()) {
            val listSerializer = childSerializers[3] as KSerializer<List<*>>
            composite.encodeSerializableElement(serialDesc, 3, listSerializer, benefits)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 4) || inactiveBenefits != emptyList<Any>()) {
            val listSerializer = childSerializers[4] as KSerializer<List<*>>
            composite.encodeSerializableElement(serialDesc, 4, listSerializer, inactiveBenefits)
        }
        // plans follows the same empty-list rule, using the serializer from slot 5, the same slot
        // deserialize reads it back with.
        if (composite.shouldEncodeElementDefault(serialDesc, 5) || plans != emptyList<Any>()) {
            val listSerializer = childSerializers[5] as KSerializer<List<*>>
            composite.encodeSerializableElement(serialDesc, 5, listSerializer, plans)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 6) || defaultPlanCode != "") {
            composite.encodeStringElement(serialDesc, 6, defaultPlanCode)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 7) || subscribeAgreementText != "") {
            composite.encodeStringElement(serialDesc, 7, subscribeAgreementText)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 8) || redeemCardText != "") {
            composite.encodeStringElement(serialDesc, 8, redeemCardText)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 9) || howToGetCardText != "") {
            composite.encodeStringElement(serialDesc, 9, howToGetCardText)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 10) || cardHelpH5Url != "") {
            composite.encodeStringElement(serialDesc, 10, cardHelpH5Url)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 11) || subscribeAgreementUrl != "") {
            composite.encodeStringElement(serialDesc, 11, subscribeAgreementUrl)
        }
        // closable uses the same false-as-default rule as needPopup; with defaults omitted, true
        // is the only value that can appear.
        if (composite.shouldEncodeElementDefault(serialDesc, 12) || closable) {
            composite.encodeBooleanElement(serialDesc, 12, closable)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 13) || heroImageUrl != "") {
            composite.encodeStringElement(serialDesc, 13, heroImageUrl)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 14) || showCardCode) {
            composite.encodeBooleanElement(serialDesc, 14, showCardCode)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 15) || cardCodePlaceholder != "") {
            composite.encodeStringElement(serialDesc, 15, cardCodePlaceholder)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 16) || redeemConfirmText != "") {
            composite.encodeStringElement(serialDesc, 16, redeemConfirmText)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 17) || firstSuccessTitle != "") {
            composite.encodeStringElement(serialDesc, 17, firstSuccessTitle)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 18) || firstSuccessSubtitle != "") {
            composite.encodeStringElement(serialDesc, 18, firstSuccessSubtitle)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 19) || firstSuccessBenefitText != "") {
            composite.encodeStringElement(serialDesc, 19, firstSuccessBenefitText)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 20) || returningSuccessTitle != "") {
            composite.encodeStringElement(serialDesc, 20, returningSuccessTitle)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 21) || returningSuccessSubtitle != "") {
            composite.encodeStringElement(serialDesc, 21, returningSuccessSubtitle)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 22) || successButtonText != "") {
            composite.encodeStringElement(serialDesc, 22, successButtonText)
        }
        // currentPlanCode and defaultPlanCode (index 6) are separate elements; each is skipped on
        // its own when empty.
        if (composite.shouldEncodeElementDefault(serialDesc, 23) || currentPlanCode != "") {
            composite.encodeStringElement(serialDesc, 23, currentPlanCode)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 24) || renewTitle != "") {
            composite.encodeStringElement(serialDesc, 24, renewTitle)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 25) || autoRenewHint != "") {
            composite.encodeStringElement(serialDesc, 25, autoRenewHint)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 26) || privilegeTitle != "") {
            composite.encodeStringElement(serialDesc, 26, privilegeTitle)
        }
        // The three role fields are nullable with null as their default;
        // encodeNullableSerializableElement can write an explicit null when the format encodes
        // defaults, which encodeStringElement cannot.
        if (composite.shouldEncodeElementDefault(serialDesc, 27) || roleName != null) {
            composite.encodeNullableSerializableElement(serialDesc, 27, StringSerializer, roleName)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 28) || roleAvatarUrl != null) {
            composite.encodeNullableSerializableElement(serialDesc, 28, StringSerializer, roleAvatarUrl)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 29) || roleBackgroundImageUrl != null) {
            composite.encodeNullableSerializableElement(serialDesc, 29, StringSerializer, roleBackgroundImageUrl)
        }
        // pageType is non-nullable, unlike the three role fields before it, so it uses the plain
        // string call and the empty-string check.
        if (composite.shouldEncodeElementDefault(serialDesc, 30) || pageType != "") {
            composite.encodeStringElement(serialDesc, 30, pageType)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 31) || trialEligible) {
            composite.encodeBooleanElement(serialDesc, 31, trialEligible)
        }
        // The only Int element; zero counts as its default, so trialDays = 7 is written while 0 is
        // dropped unless defaults are encoded.
        if (composite.shouldEncodeElementDefault(serialDesc, 32) || trialDays != 0) {
            composite.encodeIntElement(serialDesc, 32, trialDays)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 33) || trialClaimed) {
            composite.encodeBooleanElement(serialDesc, 33, trialClaimed)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 34) || trialCtaText != "") {
            composite.encodeStringElement(serialDesc, 34, trialCtaText)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 35) || trialAgreementText != "") {
            composite.encodeStringElement(serialDesc, 35, trialAgreementText)
        }
        if (composite.shouldEncodeElementDefault(serialDesc, 36) || trialBenefits != null) {
            // The nested trial benefit value is written through TrialBenefitsDataSerializer, only
            // when non-null or when defaults are encoded.
            composite.encodeNullableSerializableElement(serialDesc, 36, TrialBenefitsDataSerializer, trialBenefits)
        }
        // Closes the structure opened above; it must follow the last element write.
        composite.endStructure(serialDesc)
    }

    /**
     * Starts every local at null, false or 0 and fills only those the input supplies; elements may
     * arrive in any order and any of them may be missing, since all 37 are registered as optional.
     */
    override fun deserialize(decoder: Decoder): MemberPopupResponse {
        val serialDesc = descriptor
        val childSerializers = MemberPopupResponse.childSerializers
        var trialBenefits: TrialBenefitsData? = null
        var trialAgreementText: String? = null
        var trialCtaText: String? = null
        // Primitive elements start at false or 0 rather than null, so they can go to the
        // constructor whether or not the element appeared.
        var trialClaimed = false
        var trialDays = 0
        var trialEligible = false
        var pageType: String? = null
        var roleBackgroundImageUrl: String? = null
        var roleAvatarUrl: String? = null
        var roleName: String? = null
        var privilegeTitle: String? = null
        var autoRenewHint: String? = null
        var renewTitle: String? = null
        var currentPlanCode: String? = null
        var successButtonText: String? = null
        var returningSuccessSubtitle: String? = null
        var returningSuccessTitle: String? = null
        var firstSuccessBenefitText: String? = null
        var firstSuccessSubtitle: String? = null
        var firstSuccessTitle: String? = null
        var redeemConfirmText: String? = null
        var cardCodePlaceholder: String? = null
        var showCardCode = false
        var heroImageUrl: String? = null
        var closable = false
        var subscribeAgreementUrl: String? = null
        var cardHelpH5Url: String? = null
        var howToGetCardText: String? = null
        var redeemCardText: String? = null
        var subscribeAgreementText: String? = null
        var defaultPlanCode: String? = null
        // Typed List<*> because their serializers come from untyped companion slots, the same
        // slots serialize uses.
        var plans: List<*>? = null
        var inactiveBenefits: List<*>? = null
        var benefits: List<*>? = null
        var subtitle: String? = null
        var title: String? = null
        var needPopup = false
        // All element reads and the final endStructure go through this composite decoder.
        val decode = decoder.beginStructure(serialDesc)
        var continueDecoding = true
        // Bits of the elements read so far: seen1 covers elements 0..31, seen2 covers 32..36.
        var seen2 = 0
        var seen1 = 0
        while (continueDecoding) {
            // Returns the index of the next element present in the input, or -1 once the structure
            // has no more; the same index may come back more than once for some inputs.
            val index = decode.decodeElementIndex(serialDesc)
            when (index) {
                -1 -> {
                    // -1 is the only exit from the loop; every other index either fills a local or
                    // throws.
                    continueDecoding = false
                }
                0 -> {
                    // Bit i of seen1 marks element i: element 0 sets 1, element 5 (plans) sets 32
                    // = 1 shl 5, and element 30 sets 1073741824 = 1 shl 30.
                    seen1 = seen1 or 1
                    needPopup = decode.decodeBooleanElement(serialDesc, 0)
                }
                1 -> {
                    seen1 = seen1 or 2
                    title = decode.decodeStringElement(serialDesc, 1)
                }
                2 -> {
                    seen1 = seen1 or 4
                    subtitle = decode.decodeStringElement(serialDesc, 2)
                }
                3 -> {
                    seen1 = seen1 or 8
                    val listSerializer = childSerializers[3] as KSerializer<List<*>>
                    // The current value is passed back so a format that meets the same element
                    // twice can merge into it; on the first read it is null.
                    benefits = decode.decodeSerializableElement(serialDesc, 3, listSerializer, benefits)
                }
                4 -> {
                    seen1 = seen1 or 16
                    val listSerializer = childSerializers[4] as KSerializer<List<*>>
                    inactiveBenefits = decode.decodeSerializableElement(serialDesc, 4, listSerializer, inactiveBenefits)
                }
                5 -> {
                    seen1 = seen1 or 32
                    val listSerializer = childSerializers[5] as KSerializer<List<*>>
                    plans = decode.decodeSerializableElement(serialDesc, 5, listSerializer, plans)
                }
                6 -> {
                    seen1 = seen1 or 64
                    defaultPlanCode = decode.decodeStringElement(serialDesc, 6)
                }
                7 -> {
                    seen1 = seen1 or 128
                    subscribeAgreementText = decode.decodeStringElement(serialDesc, 7)
                }
                8 -> {
                    seen1 = seen1 or 256
                    redeemCardText = decode.decodeStringElement(serialDesc, 8)
                }
                9 -> {
                    seen1 = seen1 or 512
                    howToGetCardText = decode.decodeStringElement(serialDesc, 9)
                }
                10 -> {
                    seen1 = seen1 or 1024
                    cardHelpH5Url = decode.decodeStringElement(serialDesc, 10)
                }
                11 -> {
                    seen1 = seen1 or 2048
                    subscribeAgreementUrl = decode.decodeStringElement(serialDesc, 11)
                }
                12 -> {
                    seen1 = seen1 or 4096
                    closable = decode.decodeBooleanElement(serialDesc, 12)
                }
                13 -> {
                    seen1 = seen1 or 8192
                    heroImageUrl = decode.decodeStringElement(serialDesc, 13)
                }
                14 -> {
                    seen1 = seen1 or 16384
                    showCardCode = decode.decodeBooleanElement(serialDesc, 14)
                }
                15 -> {
                    seen1 = seen1 or 32768
                    cardCodePlaceholder = decode.decodeStringElement(serialDesc, 15)
                }
                16 -> {
                    seen1 = seen1 or 65536
                    redeemConfirmText = decode.decodeStringElement(serialDesc, 16)
                }
                17 -> {
                    seen1 = seen1 or 131072
                    firstSuccessTitle = decode.decodeStringElement(serialDesc, 17)
                }
                18 -> {
                    seen1 = seen1 or 262144
                    firstSuccessSubtitle = decode.decodeStringElement(serialDesc, 18)
                }
                19 -> {
                    seen1 = seen1 or 524288
                    firstSuccessBenefitText = decode.decodeStringElement(serialDesc, 19)
                }
                20 -> {
                    seen1 = seen1 or 1048576
                    returningSuccessTitle = decode.decodeStringElement(serialDesc, 20)
                }
                21 -> {
                    seen1 = seen1 or 2097152
                    returningSuccessSubtitle = decode.decodeStringElement(serialDesc, 21)
                }
                22 -> {
                    seen1 = seen1 or 4194304
                    successButtonText = decode.decodeStringElement(serialDesc, 22)
                }
                23 -> {
                    seen1 = seen1 or 8388608
                    currentPlanCode = decode.decodeStringElement(serialDesc, 23)
                }
                24 -> {
                    seen1 = seen1 or 16777216
                    renewTitle = decode.decodeStringElement(serialDesc, 24)
                }
                25 -> {
                    seen1 = seen1 or 33554432
                    autoRenewHint = decode.decodeStringElement(serialDesc, 25)
                }
                26 -> {
                    seen1 = seen1 or 67108864
                    privilegeTitle = decode.decodeStringElement(serialDesc, 26)
                }
                27 -> {
                    seen1 = seen1 or 134217728
                    // The nullable decode can yield null when the input holds an explicit null;
                    // the mask bit is still set, so a present null differs from an absent element
                    // only in the mask.
                    roleName = decode.decodeNullableSerializableElement(serialDesc, 27, StringSerializer, roleName)
                }
                28 -> {
                    seen1 = seen1 or 268435456
                    roleAvatarUrl = decode.decodeNullableSerializableElement(serialDesc, 28, StringSerializer, roleAvatarUrl)
                }
                29 -> {
                    seen1 = seen1 or 536870912
                    roleBackgroundImageUrl = decode.decodeNullableSerializableElement(serialDesc, 29, StringSerializer, roleBackgroundImageUrl)
                }
                30 -> {
                    seen1 = seen1 or 1073741824
                    pageType = decode.decodeStringElement(serialDesc, 30)
                }
                31 -> {
                    // Integer.MIN_VALUE is the sign bit, 1 shl 31, so element 31 takes the last
                    // bit of seen1 and makes it negative when present.
                    seen1 = seen1 or Integer.MIN_VALUE
                    trialEligible = decode.decodeBooleanElement(serialDesc, 31)
                }
                32 -> {
                    // The second mask starts again at bit 0: bit (i - 32) of seen2 marks element
                    // i, so element 36 sets 16 = 1 shl 4.
                    seen2 = seen2 or 1
                    trialDays = decode.decodeIntElement(serialDesc, 32)
                }
                33 -> {
                    seen2 = seen2 or 2
                    trialClaimed = decode.decodeBooleanElement(serialDesc, 33)
                }
                34 -> {
                    seen2 = seen2 or 4
                    trialCtaText = decode.decodeStringElement(serialDesc, 34)
                }
                35 -> {
                    seen2 = seen2 or 8
                    trialAgreementText = decode.decodeStringElement(serialDesc, 35)
                }
                36 -> {
                    seen2 = seen2 or 16
                    // Read through the same TrialBenefitsDataSerializer that serialize writes
                    // with, passing the previous value as for the lists.
                    trialBenefits = decode.decodeNullableSerializableElement(serialDesc, 36, TrialBenefitsDataSerializer, trialBenefits)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Runs only after the loop has seen -1, so every element the input held has been consumed
        // before the object is built.
        decode.endStructure(serialDesc)
        // Values are passed in index order 0 to 36 after both masks; absent elements arrive as
        // their initial null, false or 0 with the mask bit clear, e.g. input holding only title
        // gives seen1 = 2 and seen2 = 0.
        return MemberPopupResponse(seen1, seen2, needPopup, title, subtitle, benefits, inactiveBenefits, plans, defaultPlanCode, subscribeAgreementText, redeemCardText, howToGetCardText, cardHelpH5Url, subscribeAgreementUrl, closable, heroImageUrl, showCardCode, cardCodePlaceholder, redeemConfirmText, firstSuccessTitle, firstSuccessSubtitle, firstSuccessBenefitText, returningSuccessTitle, returningSuccessSubtitle, successButtonText, currentPlanCode, renewTitle, autoRenewHint, privilegeTitle, roleName, roleAvatarUrl, roleBackgroundImageUrl, pageType, trialEligible, trialDays, trialClaimed, trialCtaText, trialAgreementText, trialBenefits)
    }

    /**
     * Returns one serializer per element in index order; the array length of 37 and each slot's
     * nullability must match the descriptor and the element calls in serialize and deserialize.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = MemberPopupResponse.childSerializers
        val stringSerializer = StringSerializer
        // Slots 3 to 5 reuse the companion's list serializers, the same ones serialize and
        // deserialize cast and use, so all three paths agree on how list items are handled.
        val benefitsSerializer = childSerializers[3]
        val inactiveBenefitsSerializer = childSerializers[4]
        val plansSerializer = childSerializers[5]
        // Indices 27 to 29 and 36 are wrapped with nullable to match the nullable element calls;
        // index 32 is the only IntSerializer.
        return arrayOf(BooleanSerializer, stringSerializer, stringSerializer, benefitsSerializer, inactiveBenefitsSerializer, plansSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, BooleanSerializer, stringSerializer, BooleanSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer.nullable, stringSerializer.nullable, stringSerializer.nullable, stringSerializer, BooleanSerializer, IntSerializer, BooleanSerializer, stringSerializer, stringSerializer, TrialBenefitsDataSerializer.nullable)
    }

    /**
     * Builds the descriptor once; each addElement takes the next index, so the order of calls here
     * fixes the indices used everywhere else.
     */
    init {
        // The serializer itself is passed so the descriptor can get child element descriptors from
        // childSerializers; 37 is the element count and must equal the number of addElement calls
        // below.
        val obj = PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.member.model.MemberPopupResponse", this, 37).let { o ->
            o.addElement("needPopup", true)
            // The second argument, true, marks the element optional, so decoding does not fail
            // when it is missing; every element here is registered that way.
            o.addElement("title", true)
            o.addElement("subtitle", true)
            o.addElement("benefits", true)
            o.addElement("inactiveBenefits", true)
            o.addElement("plans", true)
            o.addElement("defaultPlanCode", true)
            o.addElement("subscribeAgreementText", true)
            o.addElement("redeemCardText", true)
            o.addElement("howToGetCardText", true)
            o.addElement("cardHelpH5Url", true)
            o.addElement("subscribeAgreementUrl", true)
            o.addElement("closable", true)
            o.addElement("heroImageUrl", true)
            o.addElement("showCardCode", true)
            o.addElement("cardCodePlaceholder", true)
            o.addElement("redeemConfirmText", true)
            o.addElement("firstSuccessTitle", true)
            o.addElement("firstSuccessSubtitle", true)
            o.addElement("firstSuccessBenefitText", true)
            o.addElement("returningSuccessTitle", true)
            o.addElement("returningSuccessSubtitle", true)
            o.addElement("successButtonText", true)
            o.addElement("currentPlanCode", true)
            o.addElement("renewTitle", true)
            o.addElement("autoRenewHint", true)
            o.addElement("privilegeTitle", true)
            o.addElement("roleName", true)
            o.addElement("roleAvatarUrl", true)
            o.addElement("roleBackgroundImageUrl", true)
            o.addElement("pageType", true)
            o.addElement("trialEligible", true)
            o.addElement("trialDays", true)
            o.addElement("trialClaimed", true)
            o.addElement("trialCtaText", true)
            o.addElement("trialAgreementText", true)
            // Index 36 is the last; serialize stops here, and deserialize rejects any higher index
            // with UnknownFieldException.
            o.addElement("trialBenefits", true)
            o
        }
        // The only assignment to the descriptor declared above, made once the element list is
        // complete.
        descriptor = obj
    }
}

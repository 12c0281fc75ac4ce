/*
 * Handles RoleVoicePreviewTtsRequest as two elements, characterId (Long) and language (nullable
 * String). Unlike language, characterId is added with isOptional false, so the descriptor reports
 * it as required. deserialize, childSerializers and serialize all follow the index order fixed in
 * init.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.RoleVoicePreviewTtsRequest
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RoleVoicePreviewTtsRequestSerializer : GeneratedSerializer<RoleVoicePreviewTtsRequest> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDesc =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleVoicePreviewTtsRequest",
            this, 2)
    // With this flag, isElementOptional(0) returns false for this descriptor, while index 1 stays
    // optional.
    serialDesc.addElement("characterId", false)
    serialDesc.addElement("language", true)
    descriptor = serialDesc
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      LongSerializer,
      StringSerializer.nullable,
  )

  public override fun deserialize(decoder: Decoder): RoleVoicePreviewTtsRequest {
    val __descriptor = descriptor
    val __this_ = decoder.beginStructure(__descriptor)
    // Bit i is set once element i has been read.
    var seen = 0
    // 0 is a placeholder. If the input lacks characterId, bit 1 of seen stays clear (for example
    // seen = 2 when only language arrives), and the constructor receives that mask.
    var characterId: Long = 0
    var language: String? = null
    mainLoop@ while (true) {
      val __idx = __this_.decodeElementIndex(__descriptor)
      when (__idx) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop
        0 -> {
          characterId = __this_.decodeLongElement(__descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          language = __this_.decodeNullableSerializableElement(__descriptor, 1, StringSerializer, language)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(__idx)
      }
    }
    __this_.endStructure(__descriptor)
    return RoleVoicePreviewTtsRequest(seen, characterId, language, null)
  }

  public override fun serialize(encoder: Encoder, `value`: RoleVoicePreviewTtsRequest) {
    val __const_descriptor = descriptor
    val __this_ = encoder.beginStructure(__const_descriptor)
    // Field output, including whether language is written, is decided by write$Self rather than
    // here.
    RoleVoicePreviewTtsRequest.`write$Self`(`value`, __this_, __const_descriptor)
    __this_.endStructure(__const_descriptor)
  }
}

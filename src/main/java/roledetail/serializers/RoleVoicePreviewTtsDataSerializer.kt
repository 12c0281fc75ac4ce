/*
 * Maps RoleVoicePreviewTtsData to and from a four-element structure: audioUrl as a non-null
 * String, then cacheHit, contentType and byteSize as a nullable Boolean, String and Long. All four
 * are optional in the descriptor built by init. deserialize reads indexes until DECODE_DONE,
 * keeping each value in a local and a bit in seen, then builds the model from both. serialize
 * frames write$Self with beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.RoleVoicePreviewTtsData
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RoleVoicePreviewTtsDataSerializer : GeneratedSerializer<RoleVoicePreviewTtsData> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDesc =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleVoicePreviewTtsData",
            this, 4)
    serialDesc.addElement("audioUrl", true)
    serialDesc.addElement("cacheHit", true)
    serialDesc.addElement("contentType", true)
    serialDesc.addElement("byteSize", true)
    descriptor = serialDesc
  }

  /**
   * Index 0 is the only non-nullable entry, matching the decodeStringElement call used for
   * audioUrl. The other three go through decodeNullableSerializableElement with the same base
   * serializers listed here.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer,
      BooleanSerializer.nullable,
      StringSerializer.nullable,
      LongSerializer.nullable,
  )

  public override fun deserialize(decoder: Decoder): RoleVoicePreviewTtsData {
    val __descriptor = descriptor
    val __this_ = decoder.beginStructure(__descriptor)
    // Bit i is set once element i has been read.
    var seen = 0
    var audioUrl: String? = null
    // Every local starts at null, so after the loop a null can mean either an absent element or an
    // explicit null. For indexes 1 to 3, seen bits 2, 4 and 8 tell the two cases apart.
    var cacheHit: Boolean? = null
    var contentType: String? = null
    var byteSize: Long? = null
    mainLoop@ while (true) {
      val __idx = __this_.decodeElementIndex(__descriptor)
      when (__idx) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop
        0 -> {
          audioUrl = __this_.decodeStringElement(__descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          cacheHit = __this_.decodeNullableSerializableElement(__descriptor, 1, BooleanSerializer,
              cacheHit)
          seen = seen or 2
        }
        2 -> {
          contentType = __this_.decodeNullableSerializableElement(__descriptor, 2, StringSerializer,
              contentType)
          seen = seen or 4
        }
        3 -> {
          byteSize = __this_.decodeNullableSerializableElement(__descriptor, 3, LongSerializer, byteSize)
          seen = seen or 8
        }
        else -> throw UnknownFieldException(__idx)
      }
    }
    // Example: an input with only audioUrl and byteSize gives seen = 1 or 8 = 9, with cacheHit and
    // contentType left null.
    __this_.endStructure(__descriptor)
    return RoleVoicePreviewTtsData(seen, audioUrl, cacheHit, contentType, byteSize, null)
  }

  public override fun serialize(encoder: Encoder, `value`: RoleVoicePreviewTtsData) {
    val __const_descriptor = descriptor
    val __this_ = encoder.beginStructure(__const_descriptor)
    RoleVoicePreviewTtsData.`write$Self`(`value`, __this_, __const_descriptor)
    __this_.endStructure(__const_descriptor)
  }
}

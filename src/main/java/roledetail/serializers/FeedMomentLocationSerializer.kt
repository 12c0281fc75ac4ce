/*
 * Serializes FeedMomentLocation as a two-element structure, locationId (Long) and locationName
 * (nullable String), both registered as optional. The init block builds the descriptor.
 * deserialize loops over element indexes until DECODE_DONE. serialize wraps write$Self between
 * beginStructure and endStructure on the same descriptor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.FeedMomentLocation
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

object FeedMomentLocationSerializer : GeneratedSerializer<FeedMomentLocation> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDesc =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.FeedMomentLocation",
            this, 2)
    serialDesc.addElement("locationId", true)
    serialDesc.addElement("locationName", true)
    descriptor = serialDesc
  }

  /**
   * Index 0 is a non-null Long and index 1 a nullable String, the same kinds the decode branches
   * use. The descriptor resolves its element descriptors from this array.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      LongSerializer,
      StringSerializer.nullable,
  )

  public override fun deserialize(decoder: Decoder): FeedMomentLocation {
    val __descriptor = descriptor
    val __this_ = decoder.beginStructure(__descriptor)
    // Bit i is set once element i has been read.
    var seen = 0
    // 0 is only a starting value. If the input has no locationId, seen lacks bit 1 and the
    // constructor is told the element was absent.
    var locationId: Long = 0
    var locationName: String? = null
    mainLoop@ while (true) {
      val __idx = __this_.decodeElementIndex(__descriptor)
      // An index outside 0 and 1 that reaches this loop throws UnknownFieldException rather than
      // being skipped.
      when (__idx) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop
        0 -> {
          locationId = __this_.decodeLongElement(__descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          locationName = __this_.decodeNullableSerializableElement(__descriptor, 1, StringSerializer,
              locationName)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(__idx)
      }
    }
    __this_.endStructure(__descriptor)
    return FeedMomentLocation(seen, locationId, locationName, null)
  }

  public override fun serialize(encoder: Encoder, `value`: FeedMomentLocation) {
    val __const_descriptor = descriptor
    val __this_ = encoder.beginStructure(__const_descriptor)
    FeedMomentLocation.`write$Self`(`value`, __this_, __const_descriptor)
    __this_.endStructure(__const_descriptor)
  }
}

/*
 * Converts FeedMomentCharacterBrief to and from any kotlinx.serialization format as a
 * three-element structure: characterId (Long), name (String) and avatar (nullable String), in that
 * index order. The init block builds the descriptor once. childSerializers supplies one serializer
 * per index. deserialize and serialize both open and close a structure on that same descriptor.
 * Decoding reads elements in whatever order the format reports them and passes the collected
 * presence mask to the model's constructor, while encoding leaves the per-field writes to the
 * model's write$Self.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.FeedMomentCharacterBrief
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

object FeedMomentCharacterBriefSerializer : GeneratedSerializer<FeedMomentCharacterBrief> {
  public override val descriptor: SerialDescriptor

  init {
    // Passing this lets the descriptor take its element serializers from childSerializers. The
    // count 3 must equal the number of addElement calls below, and all three elements are marked
    // optional.
    val serialDesc =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.FeedMomentCharacterBrief",
            this, 3)
    serialDesc.addElement("characterId", true)
    serialDesc.addElement("name", true)
    serialDesc.addElement("avatar", true)
    descriptor = serialDesc
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      LongSerializer,
      StringSerializer,
      StringSerializer.nullable,
  )

  public override fun deserialize(decoder: Decoder): FeedMomentCharacterBrief {
    val __descriptor = descriptor
    val __this_ = decoder.beginStructure(__descriptor)
    // Bit i is set once element i has been read.
    var seen = 0
    var characterId: Long = 0
    var name: String? = null
    var avatar: String? = null
    // Example: an input carrying only name and avatar leaves characterId at its local 0 and ends
    // with seen = 2 or 4 = 6, so the clear bit 1 tells the constructor that characterId was
    // absent.
    mainLoop@ while (true) {
      val __idx = __this_.decodeElementIndex(__descriptor)
      when (__idx) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop
        0 -> {
          characterId = __this_.decodeLongElement(__descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          name = __this_.decodeStringElement(__descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          avatar = __this_.decodeNullableSerializableElement(__descriptor, 2, StringSerializer, avatar)
          seen = seen or 4
        }
        else -> throw UnknownFieldException(__idx)
      }
    }
    __this_.endStructure(__descriptor)
    return FeedMomentCharacterBrief(seen, characterId, name, avatar, null)
  }

  public override fun serialize(encoder: Encoder, `value`: FeedMomentCharacterBrief) {
    val __const_descriptor = descriptor
    val __this_ = encoder.beginStructure(__const_descriptor)
    FeedMomentCharacterBrief.`write$Self`(`value`, __this_, __const_descriptor)
    __this_.endStructure(__const_descriptor)
  }
}

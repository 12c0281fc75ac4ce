/*
 * Maps FeedMomentCharacter to and from a four-element structure: characterId (Long), name
 * (String), avatar (nullable String) and isStarDreaming (Boolean), each registered as optional.
 * The descriptor built in init fixes the element names and indexes that childSerializers,
 * deserialize and serialize all rely on. Adding or reordering a field therefore means changing all
 * four places together. Deserialization collects values into locals, records which indexes
 * arrived, and passes both to the model constructor. Serialization wraps write$Self in a begin/end
 * structure pair.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.FeedMomentCharacter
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

object FeedMomentCharacterSerializer : GeneratedSerializer<FeedMomentCharacter> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDesc =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.FeedMomentCharacter",
            this, 4)
    serialDesc.addElement("characterId", true)
    serialDesc.addElement("name", true)
    serialDesc.addElement("avatar", true)
    serialDesc.addElement("isStarDreaming", true)
    descriptor = serialDesc
  }

  /**
   * Entry i is the serializer for element i. Only avatar is wrapped as nullable, matching the
   * decodeNullableSerializableElement call used for index 2.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      LongSerializer,
      StringSerializer,
      StringSerializer.nullable,
      BooleanSerializer,
  )

  public override fun deserialize(decoder: Decoder): FeedMomentCharacter {
    val __descriptor = descriptor
    val __this_ = decoder.beginStructure(__descriptor)
    // Bit i is set once element i has been read.
    var seen = 0
    var characterId: Long = 0
    var name: String? = null
    var avatar: String? = null
    var isStarDreaming: Boolean = false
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
        3 -> {
          isStarDreaming = __this_.decodeBooleanElement(__descriptor, 3)
          seen = seen or 8
        }
        else -> throw UnknownFieldException(__idx)
      }
    }
    // endStructure must follow the loop so the decoder finishes the object before anything else is
    // read from it. A fully populated input reaches this point with seen = 0xF (15).
    __this_.endStructure(__descriptor)
    return FeedMomentCharacter(seen, characterId, name, avatar, isStarDreaming, null)
  }

  public override fun serialize(encoder: Encoder, `value`: FeedMomentCharacter) {
    val __const_descriptor = descriptor
    val __this_ = encoder.beginStructure(__const_descriptor)
    FeedMomentCharacter.`write$Self`(`value`, __this_, __const_descriptor)
    __this_.endStructure(__const_descriptor)
  }
}

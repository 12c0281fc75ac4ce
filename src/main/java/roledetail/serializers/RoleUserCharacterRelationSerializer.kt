/*
 * Converts RoleUserCharacterRelation to and from a seven-element structure describing a related
 * character and the relation to it. Four elements are non-null strings, relatedCharacterAvatarUrl
 * is a nullable string, isLight is a nullable Int, and roleRelationChangeHint is a Boolean. All
 * seven are registered as optional. The descriptor from init is shared by deserialize and
 * serialize, and childSerializers must list the seven serializers in the same order as the
 * addElement calls. Decoding fills locals and a presence mask that go to the model constructor
 * together, while encoding delegates the fields to write$Self.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.RoleUserCharacterRelation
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
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RoleUserCharacterRelationSerializer : GeneratedSerializer<RoleUserCharacterRelation> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDesc =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleUserCharacterRelation",
            this, 7)
    serialDesc.addElement("relatedCharacterId", true)
    serialDesc.addElement("relatedCharacterName", true)
    serialDesc.addElement("relatedCharacterAvatarUrl", true)
    serialDesc.addElement("relationName", true)
    serialDesc.addElement("relationDescription", true)
    serialDesc.addElement("isLight", true)
    serialDesc.addElement("roleRelationChangeHint", true)
    descriptor = serialDesc
  }

  /**
   * Index 5 (isLight) is a nullable Int and index 6 (roleRelationChangeHint) is a Boolean. The
   * decode branches use matching calls, so changing either type means changing both places.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer,
      StringSerializer,
      StringSerializer.nullable,
      StringSerializer,
      StringSerializer,
      IntSerializer.nullable,
      BooleanSerializer,
  )

  public override fun deserialize(decoder: Decoder): RoleUserCharacterRelation {
    val __descriptor = descriptor
    val __this_ = decoder.beginStructure(__descriptor)
    // Bit i is set once element i has been read.
    var seen = 0
    var relatedCharacterId: String? = null
    var relatedCharacterName: String? = null
    var relatedCharacterAvatarUrl: String? = null
    var relationName: String? = null
    var relationDescription: String? = null
    var isLight: Int? = null
    var roleRelationChangeHint: Boolean = false
    // Mask values run 1, 2, 4, 8, 0x10, 0x20 and 0x40 for indexes 0 to 6. A complete input ends
    // with seen = 0x7F (127), and one lacking only the avatar URL ends with 0x7B (123).
    mainLoop@ while (true) {
      val __idx = __this_.decodeElementIndex(__descriptor)
      when (__idx) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop
        0 -> {
          relatedCharacterId = __this_.decodeStringElement(__descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          relatedCharacterName = __this_.decodeStringElement(__descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          relatedCharacterAvatarUrl =
              __this_.decodeNullableSerializableElement(__descriptor, 2, StringSerializer,
              relatedCharacterAvatarUrl)
          seen = seen or 4
        }
        3 -> {
          relationName = __this_.decodeStringElement(__descriptor, 3)
          seen = seen or 8
        }
        4 -> {
          relationDescription = __this_.decodeStringElement(__descriptor, 4)
          seen = seen or 0x10
        }
        5 -> {
          // Passing the earlier isLight as the previous value covers a repeated index. An explicit
          // null in the input leaves isLight null while still setting bit 0x20.
          isLight = __this_.decodeNullableSerializableElement(__descriptor, 5, IntSerializer, isLight)
          seen = seen or 0x20
        }
        6 -> {
          roleRelationChangeHint = __this_.decodeBooleanElement(__descriptor, 6)
          seen = seen or 0x40
        }
        else -> throw UnknownFieldException(__idx)
      }
    }
    // endStructure runs only after DECODE_DONE. An UnknownFieldException thrown in the loop skips
    // it and propagates to the caller.
    __this_.endStructure(__descriptor)
    return RoleUserCharacterRelation(seen, relatedCharacterId, relatedCharacterName,
        relatedCharacterAvatarUrl, relationName, relationDescription, isLight, roleRelationChangeHint,
        null)
  }

  public override fun serialize(encoder: Encoder, `value`: RoleUserCharacterRelation) {
    val __const_descriptor = descriptor
    val __this_ = encoder.beginStructure(__const_descriptor)
    RoleUserCharacterRelation.`write$Self`(`value`, __this_, __const_descriptor)
    __this_.endStructure(__const_descriptor)
  }
}

/*
 * Reads and writes FeedMomentComment as a ten-element structure in which elements 4 and 7 are
 * themselves structures, handled by FeedMomentCharacterBriefSerializer and
 * FeedCommentReplyToSerializer. The init block registers the ten names as optional elements, and
 * childSerializers lists their serializers in the same index order. deserialize dispatches on each
 * index the decoder reports. Every value read sets one bit of a mask, from 1 for commentId up to
 * 0x200 for content, and that mask travels with the locals into the model constructor. serialize
 * only frames the structure and lets write$Self emit the fields.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.FeedCommentReplyTo
import com.calnonia.yuliyuli.data.roledetail.model.FeedMomentCharacterBrief
import com.calnonia.yuliyuli.data.roledetail.model.FeedMomentComment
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
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FeedMomentCommentSerializer : GeneratedSerializer<FeedMomentComment> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDesc =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.FeedMomentComment",
            this, 10)
    serialDesc.addElement("commentId", true)
    serialDesc.addElement("senderType", true)
    serialDesc.addElement("userId", true)
    serialDesc.addElement("characterId", true)
    serialDesc.addElement("character", true)
    serialDesc.addElement("displayName", true)
    serialDesc.addElement("parentId", true)
    serialDesc.addElement("replyTo", true)
    serialDesc.addElement("replyToMe", true)
    serialDesc.addElement("content", true)
    descriptor = serialDesc
  }

  /**
   * Order here must track the addElement order. userId, characterId, character, displayName,
   * replyTo and content are nullable, while commentId, senderType, parentId and replyToMe are
   * decoded through the primitive element calls.
   */
  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      LongSerializer,
      IntSerializer,
      LongSerializer.nullable,
      LongSerializer.nullable,
      FeedMomentCharacterBriefSerializer.nullable,
      StringSerializer.nullable,
      LongSerializer,
      FeedCommentReplyToSerializer.nullable,
      BooleanSerializer,
      StringSerializer.nullable,
  )

  public override fun deserialize(decoder: Decoder): FeedMomentComment {
    val __descriptor = descriptor
    val __this_ = decoder.beginStructure(__descriptor)
    // Bit i is set once element i has been read.
    var seen = 0
    var commentId: Long = 0
    var senderType: Int = 0
    var userId: Long? = null
    var characterId: Long? = null
    var character: FeedMomentCharacterBrief? = null
    var displayName: String? = null
    var parentId: Long = 0
    var replyTo: FeedCommentReplyTo? = null
    var replyToMe: Boolean = false
    var content: String? = null
    // Example: an input holding commentId, senderType, parentId and content gives seen = 1 or 2 or
    // 0x40 or 0x200 = 0x243. A complete input gives 0x3FF.
    mainLoop@ while (true) {
      val __idx = __this_.decodeElementIndex(__descriptor)
      when (__idx) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop
        0 -> {
          commentId = __this_.decodeLongElement(__descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          senderType = __this_.decodeIntElement(__descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          userId = __this_.decodeNullableSerializableElement(__descriptor, 2, LongSerializer, userId)
          seen = seen or 4
        }
        3 -> {
          characterId =
              __this_.decodeNullableSerializableElement(__descriptor, 3, LongSerializer, characterId)
          seen = seen or 8
        }
        4 -> {
          // The already decoded character, null on the first read, is handed to the nested
          // serializer as the previous value.
          character =
              __this_.decodeNullableSerializableElement(__descriptor, 4,
              FeedMomentCharacterBriefSerializer, character)
          seen = seen or 0x10
        }
        5 -> {
          displayName =
              __this_.decodeNullableSerializableElement(__descriptor, 5, StringSerializer, displayName)
          seen = seen or 0x20
        }
        6 -> {
          parentId = __this_.decodeLongElement(__descriptor, 6)
          seen = seen or 0x40
        }
        7 -> {
          replyTo =
              __this_.decodeNullableSerializableElement(__descriptor, 7, FeedCommentReplyToSerializer,
              replyTo)
          seen = seen or 0x80
        }
        8 -> {
          replyToMe = __this_.decodeBooleanElement(__descriptor, 8)
          seen = seen or 0x100
        }
        9 -> {
          content = __this_.decodeNullableSerializableElement(__descriptor, 9, StringSerializer, content)
          seen = seen or 0x200
        }
        else -> throw UnknownFieldException(__idx)
      }
    }
    __this_.endStructure(__descriptor)
    // Locals for elements that were never reported still hold their starting values (0, false or
    // null) here. The mask is what distinguishes those from values actually read.
    return FeedMomentComment(seen, commentId, senderType, userId, characterId, character, displayName,
        parentId, replyTo, replyToMe, content, null)
  }

  public override fun serialize(encoder: Encoder, `value`: FeedMomentComment) {
    val __const_descriptor = descriptor
    val __this_ = encoder.beginStructure(__const_descriptor)
    // write$Self receives the same descriptor object used here, so it writes against the element
    // indexes registered in init.
    FeedMomentComment.`write$Self`(`value`, __this_, __const_descriptor)
    __this_.endStructure(__const_descriptor)
  }
}

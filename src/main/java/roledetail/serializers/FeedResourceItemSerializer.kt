/*
 * Handles FeedResourceItem as a three-element structure: type and url as non-null strings and
 * posterUrl as a nullable string. Element names and optional flags live in the descriptor built in
 * init, and childSerializers repeats the same index order. deserialize gathers the elements the
 * decoder reports into locals, tracks them in a bitmask, and builds the model from the mask plus
 * the locals. serialize brackets write$Self with beginStructure and endStructure.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.FeedResourceItem
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object FeedResourceItemSerializer : GeneratedSerializer<FeedResourceItem> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDesc =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.FeedResourceItem",
            this, 3)
    serialDesc.addElement("type", true)
    serialDesc.addElement("url", true)
    serialDesc.addElement("posterUrl", true)
    descriptor = serialDesc
  }

  public override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
      StringSerializer,
      StringSerializer,
      StringSerializer.nullable,
  )

  public override fun deserialize(decoder: Decoder): FeedResourceItem {
    val __descriptor = descriptor
    val __this_ = decoder.beginStructure(__descriptor)
    // Bit i is set once element i has been read.
    var seen = 0
    // type and url are declared nullable only to have a starting value. The branches below read
    // them with decodeStringElement, which yields a non-null String.
    var type: String? = null
    var url: String? = null
    var posterUrl: String? = null
    mainLoop@ while (true) {
      val __idx = __this_.decodeElementIndex(__descriptor)
      // Example: an input with url and posterUrl leaves type null and sets seen = 2 or 4 = 6. A
      // repeated index overwrites the local and sets the same bit again.
      when (__idx) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop
        0 -> {
          type = __this_.decodeStringElement(__descriptor, 0)
          seen = seen or 1
        }
        1 -> {
          url = __this_.decodeStringElement(__descriptor, 1)
          seen = seen or 2
        }
        2 -> {
          posterUrl = __this_.decodeNullableSerializableElement(__descriptor, 2, StringSerializer,
              posterUrl)
          seen = seen or 4
        }
        else -> throw UnknownFieldException(__idx)
      }
    }
    __this_.endStructure(__descriptor)
    return FeedResourceItem(seen, type, url, posterUrl, null)
  }

  public override fun serialize(encoder: Encoder, `value`: FeedResourceItem) {
    val __const_descriptor = descriptor
    val __this_ = encoder.beginStructure(__const_descriptor)
    FeedResourceItem.`write$Self`(`value`, __this_, __const_descriptor)
    __this_.endStructure(__const_descriptor)
  }
}

/*
 * Serializes RoleStarDreamRecallsPage as two elements, list and total. The serializer for list is
 * not named here but taken from index 0 of the model's $childSerializers array. childSerializers
 * and deserialize both read that array, so the descriptor and the decoding path agree on how list
 * is handled. total is read as a plain string. serialize opens the structure, lets write$Self
 * write both fields and closes it.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallsPage
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object RoleStarDreamRecallsPageSerializer : GeneratedSerializer<RoleStarDreamRecallsPage> {
  public override val descriptor: SerialDescriptor

  init {
    val serialDesc =
        PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallsPage",
            this, 2)
    serialDesc.addElement("list", true)
    serialDesc.addElement("total", true)
    descriptor = serialDesc
  }

  public override fun childSerializers(): Array<KSerializer<*>> {
    return arrayOf(RoleStarDreamRecallsPage.`$childSerializers`[0],
        StringSerializer,
    )
  }

  public override fun deserialize(decoder: Decoder): RoleStarDreamRecallsPage {
    val __descriptor = descriptor
    val __this_ = decoder.beginStructure(__descriptor)
    // Fetched once before the loop, so each pass through index 0 uses the same serializer instance
    // that childSerializers reports.
    val __childSerializers = RoleStarDreamRecallsPage.`$childSerializers`
    // Bit i is set once element i has been read.
    var seen = 0
    var list: List<*>? = null
    var total: String? = null
    mainLoop@ while (true) {
      val __idx = __this_.decodeElementIndex(__descriptor)
      when (__idx) {
        CompositeDecoder.DECODE_DONE -> break@mainLoop
        0 -> {
          // decodeSerializableElement returns an untyped value because the array entry is
          // KSerializer<*>, hence the cast. The earlier list is passed in as the previous value.
          list =
              __this_.decodeSerializableElement(__descriptor, 0, __childSerializers[0], list) as List<*>?
          seen = seen or 1
        }
        1 -> {
          total = __this_.decodeStringElement(__descriptor, 1)
          seen = seen or 2
        }
        else -> throw UnknownFieldException(__idx)
      }
    }
    __this_.endStructure(__descriptor)
    return RoleStarDreamRecallsPage(seen, list, total, null)
  }

  public override fun serialize(encoder: Encoder, `value`: RoleStarDreamRecallsPage) {
    val __const_descriptor = descriptor
    val __this_ = encoder.beginStructure(__const_descriptor)
    RoleStarDreamRecallsPage.`write$Self`(`value`, __this_, __const_descriptor)
    __this_.endStructure(__const_descriptor)
  }
}

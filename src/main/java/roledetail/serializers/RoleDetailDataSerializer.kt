/*
 * Converts RoleDetailData to and from any kotlinx.serialization format through a descriptor of 32
 * optional elements. The element indices are shared by the descriptor, the childSerializers array,
 * the when branches in deserialize and the bit positions of the presence mask, so all four must
 * stay in the same order. deserialize reads elements in whatever order the decoder reports them.
 * It stores each one in a local, sets its bit, and passes the mask to the model's synthetic
 * constructor. serialize hands the whole body to the model's write$Self. The file-level opt-in and
 * suppressions give access to the library's internal classes and the model's hidden members used
 * here.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package roledetail.serializers

import com.calnonia.yuliyuli.core.repository.JsonNamesAnnotation
import com.calnonia.yuliyuli.data.roledetail.model.CharacterFeedsPage
import com.calnonia.yuliyuli.data.roledetail.model.RoleCurrentStarDream
import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailAlbum
import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailData
import com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallsPage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object RoleDetailDataSerializer : GeneratedSerializer<RoleDetailData> {
  /**
   * Every element is optional, so any subset of keys may be absent. The count passed to the
   * constructor must equal the number of addElement calls below: 32, at indices 0 to 31.
   */
  override val descriptor: SerialDescriptor =
      PluginGeneratedSerialDescriptor("com.calnonia.yuliyuli.data.roledetail.model.RoleDetailData", this,
      32).apply {
    addElement("id", isOptional=true)
    addElement("nickname", isOptional=true)
    addElement("gender", isOptional=true)
    addElement("oneLineIntro", isOptional=true)
    addElement("tags", isOptional=true)
    addElement("introduction", isOptional=true)
    addElement("publicBio", isOptional=true)
    addElement("planetId", isOptional=true)
    addElement("planetName", isOptional=true)
    addElement("regionId", isOptional=true)
    addElement("regionName", isOptional=true)
    addElement("locationId", isOptional=true)
    addElement("locationName", isOptional=true)
    addElement("mbti", isOptional=true)
    addElement("occupation", isOptional=true)
    addElement("avatarUrl", isOptional=true)
    addElement("backgroundImageUrl", isOptional=true)
    addElement("customInfo", isOptional=true)
    addElement("genreTags", isOptional=true)
    addElement("majorLevel", isOptional=true)
    addElement("majorLevelName", isOptional=true)
    addElement("digitalLevel", isOptional=true)
    addElement("unlockedPhotoCount", isOptional=true)
    addElement("creatorId", isOptional=true)
    // pushAnnotation attaches to the most recently added element, so this JsonNamesAnnotation
    // carrying "creator_id" belongs to creatorId and must stay directly after its addElement.
    pushAnnotation(JsonNamesAnnotation(arrayOf("creator_id")))
    addElement("creatorNickname", isOptional=true)
    // The same pattern applies here: "creator_nickname" is attached to creatorNickname, the
    // element added just before.
    pushAnnotation(JsonNamesAnnotation(arrayOf("creator_nickname")))
    addElement("userCharacterRelations", isOptional=true)
    addElement("lockedCharacterRelationCount", isOptional=true)
    addElement("currentStarDream", isOptional=true)
    addElement("starDreamRecalls", isOptional=true)
    addElement("characterFeeds", isOptional=true)
    addElement("albums", isOptional=true)
    addElement("voicePreviewText", isOptional=true)
    // Here "voice_preview_text" is attached to voicePreviewText, the last element.
    pushAnnotation(JsonNamesAnnotation(arrayOf("voice_preview_text")))
  }

  /**
   * Returns one serializer per element, in descriptor index order. Elements 0 and 1 are non-null
   * strings. The list elements 4, 17, 18 and 25 reuse the model's `$childSerializers` entries, and
   * every other element is wrapped with .nullable.
   */
  override fun childSerializers(): Array<KSerializer<*>> {
    val serializers = RoleDetailData.`$childSerializers`
    return arrayOf(StringSerializer, StringSerializer,
    IntSerializer.nullable, StringSerializer.nullable, serializers[4], StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, StringSerializer.nullable, serializers[17], serializers[18], IntSerializer.nullable,
        StringSerializer.nullable, IntSerializer.nullable, IntSerializer.nullable,
        StringSerializer.nullable, StringSerializer.nullable, serializers[25],
        IntSerializer.nullable, RoleCurrentStarDreamSerializer.nullable,
        RoleStarDreamRecallsPageSerializer.nullable, CharacterFeedsPageSerializer.nullable,
        RoleDetailAlbumSerializer.nullable, StringSerializer.nullable)
  }

  /**
   * Every local starts as null and the mask starts at 0. Each element the decoder reports
   * overwrites its local and sets bit number index. For input that holds only id and gender, the
   * mask ends as 0x1 or 0x4 = 0x5, and the constructor supplies every other property.
   */
  override fun deserialize(decoder: Decoder): RoleDetailData {
    var bitMask0 = 0
    val descriptor: SerialDescriptor = this.descriptor
    // Only the entries at 4, 17, 18 and 25 of this array are used below, for the list-typed
    // elements.
    val serializers = RoleDetailData.`$childSerializers`

    var id: String? = null
    var nickname: String? = null
    var gender: Int? = null
    var oneLineIntro: String? = null
    var tags: List<String>? = null
    var introduction: String? = null
    var publicBio: String? = null
    var planetId: String? = null
    var planetName: String? = null
    var regionId: String? = null
    var regionName: String? = null
    var locationId: String? = null
    var locationName: String? = null
    var mbti: String? = null
    var occupation: String? = null
    var avatarUrl: String? = null
    var backgroundImageUrl: String? = null
    var customInfo: List<String>? = null
    var genreTags: List<String>? = null
    var majorLevel: Int? = null
    var majorLevelName: String? = null
    var digitalLevel: Int? = null
    var unlockedPhotoCount: Int? = null
    var creatorId: String? = null
    var creatorNickname: String? = null
    var userCharacterRelations: List<String>? = null
    var lockedCharacterRelationCount: Int? = null
    var currentStarDream: RoleCurrentStarDream? = null
    var starDreamRecalls: RoleStarDreamRecallsPage? = null
    var characterFeeds: CharacterFeedsPage? = null
    var albums: RoleDetailAlbum? = null
    var voicePreviewText: String? = null
    // decodeStructure begins the structure, runs this block and then ends it, so the loop must
    // keep consuming elements until DECODE_DONE.
    decoder.decodeStructure(descriptor) {
      var notDone = true
      while(notDone) {
        // Indices arrive in input order, not descriptor order. Each read passes the current local
        // as the previous value, so a repeated element is decoded again with that value available
        // to formats that update it.
        when(val index = decodeElementIndex(descriptor)) {
          0 -> {
            // id and nickname use decodeStringElement, a non-null read, which matches the non-null
            // StringSerializer at 0 and 1 in childSerializers.
            id = decodeStringElement(descriptor, 0)
            bitMask0 = bitMask0 or 0x00000001
          }

          1 -> {
            nickname = decodeStringElement(descriptor, 1)
            bitMask0 = bitMask0 or 0x00000002
          }

          2 -> {
            // For nullable elements, an explicit null in the input still sets the bit, so in the
            // mask a present null is distinct from an absent key.
            gender = decodeNullableSerializableElement(descriptor, 2, IntSerializer, gender)
            bitMask0 = bitMask0 or 0x00000004
          }

          3 -> {
            oneLineIntro = decodeNullableSerializableElement(descriptor, 3, StringSerializer, oneLineIntro)
            bitMask0 = bitMask0 or 0x00000008
          }

          4 -> {
            // This cast is unchecked because of type erasure, so the model's entry at 4 must
            // really handle List<String>; a mismatch is not caught at this line.
            tags =
                decodeSerializableElement(descriptor, 4, serializers[4] as KSerializer<List<String>>,
                tags)
            bitMask0 = bitMask0 or 0x00000010
          }

          5 -> {
            introduction = decodeNullableSerializableElement(descriptor, 5, StringSerializer, introduction)
            bitMask0 = bitMask0 or 0x00000020
          }

          6 -> {
            publicBio = decodeNullableSerializableElement(descriptor, 6, StringSerializer, publicBio)
            bitMask0 = bitMask0 or 0x00000040
          }

          7 -> {
            planetId = decodeNullableSerializableElement(descriptor, 7, StringSerializer, planetId)
            bitMask0 = bitMask0 or 0x00000080
          }

          8 -> {
            planetName = decodeNullableSerializableElement(descriptor, 8, StringSerializer, planetName)
            bitMask0 = bitMask0 or 0x00000100
          }

          9 -> {
            regionId = decodeNullableSerializableElement(descriptor, 9, StringSerializer, regionId)
            bitMask0 = bitMask0 or 0x00000200
          }

          10 -> {
            regionName = decodeNullableSerializableElement(descriptor, 10, StringSerializer, regionName)
            bitMask0 = bitMask0 or 0x00000400
          }

          11 -> {
            locationId = decodeNullableSerializableElement(descriptor, 11, StringSerializer, locationId)
            bitMask0 = bitMask0 or 0x00000800
          }

          12 -> {
            locationName = decodeNullableSerializableElement(descriptor, 12, StringSerializer, locationName)
            bitMask0 = bitMask0 or 0x00001000
          }

          13 -> {
            mbti = decodeNullableSerializableElement(descriptor, 13, StringSerializer, mbti)
            bitMask0 = bitMask0 or 0x00002000
          }

          14 -> {
            occupation = decodeNullableSerializableElement(descriptor, 14, StringSerializer, occupation)
            bitMask0 = bitMask0 or 0x00004000
          }

          15 -> {
            avatarUrl = decodeNullableSerializableElement(descriptor, 15, StringSerializer, avatarUrl)
            bitMask0 = bitMask0 or 0x00008000
          }

          16 -> {
            backgroundImageUrl = decodeNullableSerializableElement(descriptor, 16, StringSerializer, backgroundImageUrl)
            bitMask0 = bitMask0 or 0x00010000
          }

          17 -> {
            // The same unchecked-cast rule as element 4 applies here and to elements 18 and 25.
            customInfo =
                decodeSerializableElement(descriptor, 17, serializers[17] as KSerializer<List<String>>,
                customInfo)
            bitMask0 = bitMask0 or 0x00020000
          }

          18 -> {
            genreTags =
                decodeSerializableElement(descriptor, 18, serializers[18] as KSerializer<List<String>>,
                genreTags)
            bitMask0 = bitMask0 or 0x00040000
          }

          19 -> {
            // Each mask value is 1 shl index; majorLevel at index 19 gives 0x00080000.
            majorLevel = decodeNullableSerializableElement(descriptor, 19, IntSerializer, majorLevel)
            bitMask0 = bitMask0 or 0x00080000
          }

          20 -> {
            majorLevelName = decodeNullableSerializableElement(descriptor, 20, StringSerializer, majorLevelName)
            bitMask0 = bitMask0 or 0x00100000
          }

          21 -> {
            digitalLevel = decodeNullableSerializableElement(descriptor, 21, IntSerializer, digitalLevel)
            bitMask0 = bitMask0 or 0x00200000
          }

          22 -> {
            unlockedPhotoCount = decodeNullableSerializableElement(descriptor, 22, IntSerializer, unlockedPhotoCount)
            bitMask0 = bitMask0 or 0x00400000
          }

          23 -> {
            creatorId = decodeNullableSerializableElement(descriptor, 23, StringSerializer, creatorId)
            bitMask0 = bitMask0 or 0x00800000
          }

          24 -> {
            creatorNickname = decodeNullableSerializableElement(descriptor, 24, StringSerializer, creatorNickname)
            bitMask0 = bitMask0 or 0x01000000
          }

          25 -> {
            userCharacterRelations =
                decodeSerializableElement(descriptor, 25, serializers[25] as KSerializer<List<String>>,
                userCharacterRelations)
            bitMask0 = bitMask0 or 0x02000000
          }

          26 -> {
            lockedCharacterRelationCount = decodeNullableSerializableElement(descriptor, 26, IntSerializer, lockedCharacterRelationCount)
            bitMask0 = bitMask0 or 0x04000000
          }

          27 -> {
            // Nested objects are decoded by their own serializers through the nullable path, which
            // returns null for a null input value.
            currentStarDream =
                decodeNullableSerializableElement(descriptor, 27, RoleCurrentStarDreamSerializer, currentStarDream)
            bitMask0 = bitMask0 or 0x08000000
          }

          28 -> {
            starDreamRecalls =
                decodeNullableSerializableElement(descriptor, 28, RoleStarDreamRecallsPageSerializer, starDreamRecalls)
            bitMask0 = bitMask0 or 0x10000000
          }

          29 -> {
            characterFeeds =
                decodeNullableSerializableElement(descriptor, 29, CharacterFeedsPageSerializer, characterFeeds)
            bitMask0 = bitMask0 or 0x20000000
          }

          30 -> {
            albums = decodeNullableSerializableElement(descriptor, 30, RoleDetailAlbumSerializer, albums)
            bitMask0 = bitMask0 or 0x40000000
          }

          31 -> {
            voicePreviewText = decodeNullableSerializableElement(descriptor, 31, StringSerializer, voicePreviewText)
            // In Kotlin, 0x80000000 is a Long literal, so toInt() turns it into the Int sign bit.
            // Element 31 therefore makes bitMask0 negative, which is still a valid mask.
            bitMask0 = bitMask0 or 0x80000000.toInt()
          }

          // DECODE_DONE (-1) ends the loop. Any other index outside 0 to 31 throws
          // UnknownFieldException.
          CompositeDecoder.DECODE_DONE -> notDone = false

          else -> throw UnknownFieldException(index)
        }
      }
    }
    // The synthetic constructor takes the presence masks first and a trailing marker, passed as
    // null. It uses bitMask0 to decide which properties take the decoded locals and which take
    // their defaults.
    return RoleDetailData(
    bitMask0,
    0,
    id,
    nickname,
    gender,
    oneLineIntro,
    tags,
    introduction,
    publicBio,
    planetId,
    planetName,
    regionId,
    regionName,
    locationId,
    locationName,
    mbti,
    occupation,
    avatarUrl,
    backgroundImageUrl,
    customInfo,
    genreTags,
    majorLevel,
    majorLevelName,
    digitalLevel,
    unlockedPhotoCount,
    creatorId,
    creatorNickname,
    userCharacterRelations,
    lockedCharacterRelationCount,
    currentStarDream,
    starDreamRecalls,
    characterFeeds,
    albums,
    voicePreviewText,
    null
    )
  }

  /**
   * Encoding opens the structure, lets the model's write$Self emit its properties against this
   * descriptor, then closes it. Which properties get written is decided in write$Self, not here.
   */
  override fun serialize(encoder: Encoder, `value`: RoleDetailData) {
    val descriptor: SerialDescriptor = this.descriptor
    encoder.encodeStructure(descriptor) {
      RoleDetailData.`write$Self`(`value`, this, descriptor)
    }
  }
}

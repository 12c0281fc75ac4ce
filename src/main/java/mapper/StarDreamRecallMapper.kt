package mapper

import com.calnonia.yuliyuli.data.bean.StarDreamRecallVo
import com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallItem

/** A recalls page entry as the past star dreams tab shows it (ids and times as text, like the detail's embedded page). */
fun StarDreamRecallVo.toMomentItem(): RoleStarDreamRecallItem = RoleStarDreamRecallItem(
    starDreamId = starDreamId.toString(),
    title = title.orEmpty(),
    characterIds = characterIds.map { it.toString() },
    characterNames = characterNames,
    endTime = endTime.toString(),
    coverImageUrl = coverImageUrl,
    chatSessionId = chatSessionId,
    recallMessageId = recallMessageId?.toString(),
    avatarUrls = avatarUrls.orEmpty(),
)

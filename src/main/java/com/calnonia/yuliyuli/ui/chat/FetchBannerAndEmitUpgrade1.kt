/*
 * Asks the remote source for a character's upgrade banner, sending the level currently held in
 * state. When the server reports a positive level, it writes that level and its name into state,
 * and it can also show a relation upgrade toast. State is read again after updateState, so the
 * toast sees the refreshed state. On failure, state is not changed, and a toast built from the
 * current state appears only when showDetail is true.
 */
package com.calnonia.yuliyuli.ui.chat

import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.data.message.model.UpgradeBannerDetailRsp

/**
 * 获取 Banner 详情并按条件发射升级事件。
 *
 * 流程说明：
 * 1) 先调用接口确认最新 majorLevel。
 * 2) majorLevel > 0 时发射等级更新。
 * 3) showDetail=true 且有 detail 时发射升级 Toast 事件。
 *
 * @param characterId 角色 ID
 * @param showDetail 是否展示升级详情 Toast
 */
internal class FetchBannerAndEmitUpgrade1 internal constructor(
  private val viewModel: BaseChatViewModel,
  private val characterId: Long,
  private val showDetail: Boolean,
) {
  suspend operator fun invoke() {
    // The current level is sent to the server and also serves as the fallback if the server
    // returns no level.
    val currentMajorLevel = viewModel.stateFlow.value.characterLevel
    val repository = viewModel.messageRepository
    repository.logger.debug("getUpgradeBannerDetail characterId=$characterId, majorLevel=$currentMajorLevel", false)
    when (val result = repository.remoteDataSource.getUpgradeBannerDetail(characterId, currentMajorLevel)) {
      is XinYuResult.Success -> {
        // 优先使用服务端返回的 majorLevel，兜底用客户端当前值
        val serverMajorLevel = result.data.majorLevel ?: currentMajorLevel
        // Example: if the server returns a null level while state holds 3, then 3 is used and
        // state is rewritten with the same level. If both values are 0, state is left alone.
        if (serverMajorLevel > 0) {
          viewModel.updateState { copy(characterLevel = serverMajorLevel, characterLevelName = result.data.majorLevelName ?: characterLevelName) }
        }
        if (showDetail && result.data.hasDetail) {
          // 有详情时发射升级 Toast 事件
          val latestState = viewModel.stateFlow.value
          viewModel.sendEffect(
            ShowRelationUpgradeToast(
              avatarUrl = latestState.characterAvatar,
              toAvatarUrl = "",
              title = result.data.title ?: latestState.characterName,
              subtitle = result.data.subtitle ?: "",
              majorLevel = serverMajorLevel,
              majorLevelName = result.data.majorLevelName ?: "",
              characterId = characterId,
              noticeId = "",
              actionText = "",
              actionUrl = result.data.url,
            )
          )
        } else if (!showDetail) {
          // 小等级升级：仅更新数值，不弹窗
          viewModel.logger.info("小等级升级，仅更新数值: $serverMajorLevel", false)
        } else {
          viewModel.logger.error("大等级升级但无详情，仅更新数值", false)
        }
      }

      is XinYuResult.Failure -> {
        // The fallback toast uses the stored level and level name and has no action link.
        if (showDetail) {
          val st = viewModel.stateFlow.value
          viewModel.sendEffect(
            ShowRelationUpgradeToast(
              avatarUrl = st.characterAvatar,
              toAvatarUrl = "",
              title = st.characterName,
              subtitle = "",
              majorLevel = st.characterLevel,
              majorLevelName = st.characterLevelName,
              characterId = characterId,
              noticeId = "",
              actionText = "",
              actionUrl = null,
            )
          )
        }
      }
    }
  }
}

/*
 * Routes each FreshNewsEvent to state changes through reduce, one-shot effects through emit,
 * repository calls and analytics events. Likes are applied optimistically, then patched with the
 * server count or rolled back. Comments are guarded by isFreshCommentPosting so only one post runs
 * at a time. Network work and tracking are launched in viewModelScope, so the handler returns
 * before they finish, while refreshFreshMoments is called directly. The private helpers wrap
 * analytics events, private-chat session creation under a timeout, and a conflict check before
 * opening a star dream.
 */
package com.calnonia.yuliyuli.ui.session.freshnews

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.repository.XinYuResult
import com.calnonia.yuliyuli.data.feed.CommentFailure
import com.calnonia.yuliyuli.data.feed.FeedCommentSuccess
import com.calnonia.yuliyuli.data.feed.LikeSuccess
import com.calnonia.yuliyuli.data.feed.ToggleLikeFailure
import com.calnonia.yuliyuli.ui.profile.name.ChatAction.Companion.debugManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import app.util.Utils.getString as stringRes

internal suspend fun FreshNewsViewModel.handleIntentBlock(event: FreshNewsEvent) {
  when (event) {
    TabExposedIntent -> {
      // Exposure tracking is launched on its own, so the header refresh below does not wait on it.
      viewModelScope.launch { trackFreshTabExposure() }
      refreshFreshMemberRenewHeader()
    }

    OpenMemberCenterIntent -> {
      // Without a debug manager the test environment is used.
      val webUrl =
        if (debugManager?.isUseTestEnvironment() ?: true) {
          "http://test.h5.app.example/xfe-member?_fullscreen=1"
        } else {
          "https://h5.app.example/xfe-member?_fullscreen=1"
        }
      if (webUrl.isNullOrBlank()) {
        emit(ShowToastIntent(stringRes(R.string.mine_member_center_unavailable)))
      } else {
        emit(GotoMemberCenterIntent(url = webUrl))
      }
    }

    RefreshFreshMomentsIntent -> refreshFreshMoments()

    LoadMoreFreshMomentsIntent -> loadMoreFreshMoments()

    is ToggleFreshMomentLike -> {
      val moments = state.value.freshMoments
      val idx = event.index
      val item = moments.getOrNull(idx) ?: return
      // A moment whose feedId is 0 only has its like flipped locally, with no request, tracking or
      // rollback.
      if (item.feedId == 0L) {
        reduce { copy(freshMoments = freshMoments.replaceItem(idx) { copy(isLiked = !isLiked) }) }
        return
      }
      // curLiked is read before the optimistic flip, so the request sends the new value; for
      // example, an unliked item sends true.
      val curLiked = item.isLiked
      reduce { toggleIsLiked(idx, !curLiked) }
      viewModelScope.launch {
        when (val r = feedMomentsInteractor.toggleMomentLike(item.feedId, !curLiked)) {
          is LikeSuccess -> {
            viewModelScope.launch { trackFreshMomentInteraction(type = 1, feedId = item.feedId) }
            reduce { patchLike(idx, r.likeCount) }
          }
          is ToggleLikeFailure -> {
            // The rollback uses the item snapshot taken before the optimistic change. The toast
            // prefers the server message, falling back to the like or unlike text chosen by
            // wasLikeAttempt.
            reduce { restoreLikeIfCurrent(idx, item) }
            emit(
              ShowToastIntent(
                r.apiMessage
                  ?: stringRes(if (r.wasLikeAttempt) R.string.feed_like_failed else R.string.feed_unlike_failed)
              )
            )
          }
        }
      }
    }

    is SendFreshMomentCommentIntent -> {
      val text = event.content.trim()
      // Blank text after trimming, or a post already in flight, is dropped silently. The flag set
      // below is cleared on both result branches.
      if (text.isBlank() || state.value.isFreshCommentPosting) return
      val item = state.value.freshMoments.getOrNull(event.momentIndex) ?: return
      // Moments without a positive feedId return before the posting flag is set, so they never
      // lock further posts.
      if (item.feedId <= 0L) return
      reduce { copy(isFreshCommentPosting = true) }
      viewModelScope.launch {
        when (val result =
          feedMomentsInteractor.postMomentComment(item.feedId, event.parentId, text)) {
          is CommentFailure -> {
            reduce { copy(isFreshCommentPosting = false) }
            emit(ShowToastIntent(result.message ?: stringRes(R.string.feed_comment_failed)))
          }

          is FeedCommentSuccess -> {
            viewModelScope.launch { trackFreshMomentInteraction(type = 2, feedId = item.feedId) }
            val meLabel = stringRes(R.string.role_about_comment_display_me)
            val comment = fromFeedVo(result.vo, meLabel, text)
            reduce {
              copy(
                isFreshCommentPosting = false,
                freshMoments = freshMoments.replaceItem(event.momentIndex) {
                  // distinctBy keeps the first occurrence of each commentId, so if the list
                  // already holds this comment id, the earlier entry wins.
                  copy(comments = (comments + comment).distinctBy { it.commentId })
                },
              )
            }
          }
        }
      }
    }

    OpenChatIntent -> reduce { copy(showChat = true) }
    CloseIntent -> reduce { copy(showChat = false, chatScrollToId = null) }

    is ClickFreshMomentPrivateChat -> {
      // The moment is matched by characterId, so the first moment from that character supplies
      // feedId, name and avatar. With no match, feedId becomes 0 and no click event is tracked.
      val item = state.value.freshMoments.firstOrNull { it.characterId == event.characterId }
      val feedId = item?.feedId ?: 0L
      if (feedId > 0L) {
        viewModelScope.launch {
          analyticsRepository.trackEvent(
            props = """{"feedId":$feedId}""",
            metaId = 1010L
          )
        }
      }
      val cid = event.characterId
      val displayName = item?.userName.orEmpty()
      val entryId = item?.takeIf { it.feedId > 0L }?.feedId?.toString()
      val avatarHint = item?.avatarUrl?.takeIf { it.isNotBlank() }
      // A non-positive character id shows a toast instead of opening a chat; the tracking above
      // has already been launched by then.
      if (cid <= 0L) {
        emit(ShowToastIntent(stringRes(R.string.role_detail_character_invalid)))
      } else {
        viewModelScope.launch { openCharacterPrivateChat(cid, displayName, entryId, avatarHint) }
      }
    }

    is ClickFreshMomentGoToSceneIntent -> {
      // Tracking and the conflict check run in separate coroutines, so the event is sent whatever
      // the check returns.
      viewModelScope.launch {
        analyticsRepository.trackEvent(
          props = """{"feedId":${event.feedId}}""",
          metaId = 1011L
        )
      }
      viewModelScope.launch {
        checkAndNavigateToStarDream(event.stardreamEventId, event.feedId)
      }
    }

    is NavigateToFeedDetail -> {
      // Loading is set and any earlier failure is cleared before the refresh; scrollToFeedId is
      // set only when it succeeds.
      reduce { copy(isOpenFeedDetailLoading = true, isOpenFeedDetailFailed = false) }
      // The feed detail is applied only once the moments were refreshed.
      if (refreshFreshMoments()) {
        reduce { copy(isOpenFeedDetailLoading = false, scrollToFeedId = event.feedId) }
      } else {
        reduce { copy(isOpenFeedDetailLoading = false, isOpenFeedDetailFailed = true) }
      }
    }
  }
}

private suspend fun FreshNewsViewModel.trackFreshTabExposure() {
  analyticsRepository.trackEvent(
    props = null,
    metaId = 1008L,
  )
}

private suspend fun FreshNewsViewModel.trackFreshMomentInteraction(
  type: Int,
  feedId: Long,
) {
  analyticsRepository.trackEvent(
    props = """{"type":$type,"feedId":$feedId}""",
    metaId = 1009L,
  )
}

private suspend fun FreshNewsViewModel.openCharacterPrivateChat(
  characterId: Long,
  displayName: String,
  entryId: String?,
  avatarHint: String?,
) {
  try {
    // After 15 seconds withTimeoutOrNull returns null, so completed is not true and the generic
    // toast is shown. A Failure result still yields true because its own toast was already
    // emitted.
    val completed = withTimeoutOrNull(15_000L) {
      when (val res = roleInfoRepository.createSession2(characterId)) {
        is XinYuResult.Success -> {
          val (sessionId, _) = res.value
          emit(GotoChatIntent(sessionId, displayName.trim(), entryId, avatarHint))
        }
        is XinYuResult.Failure -> {
          emit(ShowToastIntent(res.message))
        }
      }
      true
    }
    if (completed != true) {
      emit(ShowToastIntent(stringRes(R.string.request_failed_toast)))
    }
  } catch (e: Exception) {
    logger.error("openCharacterPrivateChat failed: ${e.message}")
    emit(ShowToastIntent(stringRes(R.string.request_failed_toast)))
  }
}

private suspend fun FreshNewsViewModel.checkAndNavigateToStarDream(
  starDreamId: String,
  feedId: Long,
) {
  // Only the first value of the conflict-check flow is taken. A response that arrives but reports
  // isSuccess false marks this feedId as failed and shows the server message.
  starDreamRepository.conflictCheck(starDreamId).first()
    .onSuccess { response ->
      if (response.isSuccess()) {
        emit(OpenStarDreamEffect(starDreamId))
      } else {
        reduce {
          copy(
            isOpenFeedDetailLoading = true,
            isOpenFeedDetailFailed = true,
            openFeedDetailFailedId = feedId
          )
        }
        emit(ShowToastIntent(response.message ?: stringRes(R.string.request_failed_toast)))
      }
    }
    .onFailure { e ->
      emit(ShowToastIntent(e.message ?: stringRes(R.string.request_failed_toast)))
    }
}

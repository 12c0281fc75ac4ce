package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleDetailIntent
import reporting.IpFailReporter
import id.RoleDetailState

@Composable
private fun RoleAboutContent(
    state: RoleDetailState,
    onIntent: (RoleDetailIntent) -> Unit
) {
    val detail = state.detail
    val isLoading = state.isLoading

    // A blank introduction falls back to publicBio, and to "" when both are blank or detail is
    // null.
    val introduction = detail?.introduction?.takeIf { it.isNotBlank() } ?: detail?.publicBio?.takeIf { it.isNotBlank() } ?: ""
    
    // Only a non-empty tags list wins. Otherwise genreTags is used, even if it is empty.
    val tags = detail?.tags?.takeIf { it.isNotEmpty() } 
        ?: detail?.genreTags 
        ?: emptyList()

    // 相册数量：列表非空时优先用 albums.total（需大于 0），否则按列表中有效图片计数；列表为空时用已解锁照片数
    val albumCount = when {
        detail == null -> 0
        detail.albums?.list?.isNotEmpty() == true -> {
            // total is a string. A non-number or a value of 0 falls back to counting list entries
            // whose resolved URL is non-blank. For example, total "0" with three entries, one
            // resolving blank, gives 2.
            detail.albums?.total?.toIntOrNull()?.takeIf { it > 0 }
                ?: detail.albums?.list.orEmpty().mapNotNull {
                    IpFailReporter.resolveImageUrl(it).takeIf { url -> !url.isNullOrBlank() }
                }.size
        }
        else -> detail.unlockedPhotoCount ?: 0
    }

    val momentCardState = rememberMomentsCardLocalState(
        moments = state.moments,
        onLikeClick = { onIntent(RoleDetailIntent.LikeClick(it)) },
        onCommentClick = { momentIndex, commentId, text ->
            onIntent(RoleDetailIntent.CommentClick(momentIndex, commentId, text))
        }
    )
    // Keyed on the index, so this reruns only when it changes. The draft is cleared before the
    // event is reported consumed, so one success clears its draft once.
    LaunchedEffect(state.commentPostSuccessMomentIndex) {
        state.commentPostSuccessMomentIndex?.let { idx ->
            momentCardState.clearCommentDraft(idx)
            onIntent(RoleDetailIntent.CommentPostSuccessConsumed)
        }
    }

    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFF111111))) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 8.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The spinner shows only while nothing has loaded yet. Once detail exists, a reload
            // keeps the cards on screen.
            if (isLoading && detail == null) {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(vertical = 24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator()
                }
            }
            // Requiring !isLoading keeps the retry button and the spinner from ever showing
            // together.
            if (state.loadFailed && detail == null && !isLoading) {
                TextButton(onClick = { onIntent(RoleDetailIntent.RetryLoad) }) {
                    Text(
                        text = "加载失败，重试",
                        fontSize = 14.sp,
                        color = RoleAboutManagerActionColor
                    )
                }
                Spacer(modifier = Modifier.height(8.dp))
            }
            RoleAboutIntroCard(
                introduction = introduction,
                tags = tags,
                characterId = state.characterId,
                voicePreviewText = detail?.voicePreviewText.orEmpty(),
                voicePreviewStatus = state.voicePreviewStatus,
                voicePreviewAudioUrl = state.voicePreviewAudioUrl,
                onClick = { onIntent(RoleDetailIntent.NavigateToIntro) }
            )
            Spacer(modifier = Modifier.height(10.dp))
            RoleAboutAlbumCard(
                albumCount = albumCount,
                onClick = { onIntent(RoleDetailIntent.NavigateToAlbum) }
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Requiring detail != null keeps these dots from appearing beside the first-load
            // spinner.
            val showMomentsWaitDots = state.isMomentsPage1Loading &&
                state.moments.isEmpty() &&
                detail != null
            RoleAboutMomentsCardContent(
                momentsCardState = momentCardState,
                onMomentsError = {},
                onMomentImageClick = { onIntent(RoleDetailIntent.MomentImageClick(it)) },
                onMomentLineClick = { onIntent(RoleDetailIntent.MomentLineClick(it)) },
                onMomentCommentSubmit = { onIntent(RoleDetailIntent.MomentCommentSubmit(it)) },
                showMomentsWaitDots = showMomentsWaitDots,
                isPaginating = state.isMomentsPaginating,
                hasMore = state.momentsHasMore,
            )
        }
        // Drawn after the Column inside the Box, so the overlay stacks above the cards.
        momentCardState.commentOverlay()
    }
}

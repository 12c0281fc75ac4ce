package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.player.CachedMediaPlayer
import app.ui.theme.XinYuTheme
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.city.planet.clipWithRadius
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus
import com.calnonia.yuliyuli.utils.media.AudioCachePolicy

val VoiceBubbleHeight = 58.dp

@Composable
private fun RoleVoicePreviewBubble(
    characterId: String,
    text: String,
    status: RoleVoicePreviewStatus,
    url: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val player = remember { CachedMediaPlayer(context, AudioCachePolicy.ROLE_VOICE_PREVIEW) }
    val playerState by player.state.collectAsState()
    // The click lambda below always calls the newest onClick, even though it captures it only
    // once.
    val currentOnClick by rememberUpdatedState(onClick)
    val isRequestLoading = status == RoleVoicePreviewStatus.LOADING
    // A blank url is treated like no url, so no playback is prepared for it.
    val targetUrl = url?.takeIf(String::isNotBlank)
    // The voice is still loading until the player holds the target url and is neither preparing nor buffering
    val isAudioLoading = targetUrl != null &&
        (playerState.url != targetUrl || playerState.isPreparing || playerState.isBuffering)
    // The spinner shows while either the request or the audio itself is still loading.
    val isLoading = isRequestLoading || isAudioLoading
    val requestTime = remember { mutableStateOf(0L) }
    val requestedUrl = remember { mutableStateOf<String?>(null) }
    // Keyed on the player and owner: playback pauses whenever the screen pauses, and the player is
    // released when the bubble leaves composition or the owner changes.
    DisposableEffect(player, lifecycleOwner) {
        val pauseObserver = object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                player.pause()
            }
        }
        lifecycleOwner.lifecycle.addObserver(pauseObserver)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(pauseObserver)
            player.release()
        }
    }
    LaunchedEffect(targetUrl) {
        if (targetUrl == null) {
            // Dropping the url clears the request, so the effect below has nothing to match
            // against.
            requestedUrl.value = null
            return@LaunchedEffect
        }
        // With a blank id or text nothing is prepared and requestedUrl keeps its old value.
        if (characterId.isBlank() || text.isBlank()) return@LaunchedEffect
        requestedUrl.value = targetUrl
        requestTime.value = System.currentTimeMillis()
        player.prepare(targetUrl, true)
    }
    LaunchedEffect(
        targetUrl,
        playerState.isPreparing,
        playerState.isBuffering,
        playerState.isPlaying,
        playerState.isCompleted,
        playerState.isError,
        playerState.url
    ) {
        // Only completion or error of the url this bubble asked for counts; leftover player state
        // from an earlier url never clears the request.
        if (targetUrl == null || requestedUrl.value != targetUrl || playerState.url != targetUrl) return@LaunchedEffect
        // A finished or failed playback clears the request so the next url change starts fresh.
        if (playerState.isCompleted || playerState.isError) {
            requestedUrl.value = null
            requestTime.value = 0L
        }
    }

    // Clicks do nothing while loading or while id or text is blank; during playback a click pauses
    // instead of requesting again.
    val onBubbleClick: () -> Unit = {
        if (!isLoading && characterId.isNotBlank() && text.isNotBlank()) {
            if (playerState.isPlaying) {
                player.pause()
            } else {
                currentOnClick()
            }
        }
    }
    RoleVoicePreviewBubbleContent(text, isLoading, playerState.isPlaying, onBubbleClick, modifier)
}

@Composable
private fun RoleVoicePreviewBubbleContent(
    text: String,
    isLoading: Boolean,
    isPlaying: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(VoiceBubbleHeight)
            .clipWithRadius(8)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(R.drawable.role_detail_voice_bubble_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(R.drawable.role_detail_voice_quote_left),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 13.dp, top = 12.dp)
                .size(12.dp)
        )
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .padding(start = 38.dp, end = 68.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis
        )
        Image(
            painter = painterResource(R.drawable.role_detail_voice_quote_right),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 54.dp, bottom = 10.dp)
                .size(12.dp)
        )
        RoleVoicePreviewButton(
            isLoading,
            isPlaying,
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 14.dp)
        )
    }
}

@Preview(backgroundColor = 4280163364L, showBackground = true, widthDp = 343, name = "Role Voice Loading")
@Composable
private fun RoleVoicePreviewBubbleLoadingPreview() {
    XinYuTheme {
        RoleVoicePreviewBubbleContent(
            text = "依法很适合现在的你，毕竟世界是宝宝的。",
            isLoading = true,
            isPlaying = false,
            onClick = {}
        )
    }
}

/*
 * Renders a voice-preview bubble for a role detail screen: one line of sample speech next to a
 * small round button whose icon follows playback status. RoleVoicePreviewBubble turns a
 * RoleVoicePreviewStatus into loading and playing flags and draws the stretched bubble background.
 * It then passes the text, the flags and the click handler to RoleVoicePreviewBubbleContent, which
 * lays out the text and RoleVoicePreviewButton. The button shows a spinning loading image, a pause
 * icon or a play icon, and loading wins when both flags are set.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.util.image.ImageLoaderHolder
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus

/**
 * The bubble has a fixed height, and the content row inside adds 10dp of vertical padding on each
 * side, so 58 − 2×10 = 38dp is left for the text and the button.
 */
private val VoiceBubbleHeight = 58.dp
/**
 * This is the outer size of the button background; the icons drawn over it are smaller (18dp for
 * loading, 14dp for play and pause), so they stay centred inside it.
 */
private val buttonSize = 24.dp

@Composable
private fun RoleVoicePreviewButton(
    isLoading: Boolean,
    isPlaying: Boolean,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // The transition is created on every composition, not only in the loading branch, so the
    // composable calls keep the same order whichever branch runs. The rotation goes from 0 to 360
    // degrees every 850ms at a linear rate and restarts, so the spinner turns at a steady speed.
    val transition = rememberInfiniteTransition(label = "voice_preview_loading")
    val rotation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 850, easing = LinearEasing),
            repeatMode = RepeatMode.Restart,
        ),
        label = "voice_preview_loading_rotation",
    )

    Box(
        modifier = modifier.size(buttonSize),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.role_detail_voice_button_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
        )
        // Branches are checked in order, so if isLoading and isPlaying are both true the spinner
        // is shown, not the pause icon.
        when {
            isLoading -> {
                val loadingModifier = Modifier
                    .size(18.dp)
                    .rotate(rotation)
                // Initialize the shared image loader on first use if needed.
                val imageLoader = ImageLoaderHolder.instance ?: run {
                    ImageLoaderHolder.initialize(context)
                    ImageLoaderHolder.instance
                } ?: throw IllegalStateException("ImageLoader not initialized")
                AsyncImage(
                    model = R.drawable.role_detail_voice_loading,
                    contentDescription = null,
                    imageLoader = imageLoader,
                    modifier = loadingModifier,
                )
            }
            isPlaying -> {
                Image(
                    painter = painterResource(R.drawable.role_detail_voice_pause),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
            }
            else -> {
                Image(
                    painter = painterResource(R.drawable.role_detail_voice_play),
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                )
            }
        }
    }
}

@Preview
@Composable
private fun RoleAboutIntroCardVoicePreview() {
    // Preview of the intro card filled with sample role data, including previewVoiceText for the
    // bubble.
    RoleAboutIntroCard(
        role = RoleAssetDetail(
            roleName = "林澯",
            realName = "前职业歌手",
            avatarUrl = "",
            templateName = "主流爱情文",
            coreKeyword = "禁忌沉迷",
            moodTag = "暧昧试探",
            basicInfo = "深夜台灯与磨圆的麦克风，藏着无人察觉的专业。",
            voiceTone = "带雨声的低音",
            speechStyle = "短句但尾音轻",
            milestone = "第一次主动牵了手",
            heatText = "第 8 天达成",
            previewVoiceText = "名利场的规则我熟，但今晚，我只想陪着你。",
        ),
    )
}

@Composable
private fun RoleVoicePreviewBubble(
    text: String,
    label: String,
    status: RoleVoicePreviewStatus,
    audioUrl: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only PLAYING and LOADING are matched here; every other status leaves both flags false, so
    // the button shows the play icon.
    val isPlaying = status == RoleVoicePreviewStatus.PLAYING
    val isLoading = status == RoleVoicePreviewStatus.LOADING
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the bubble all the row width left after the 12dp horizontal padding on
        // each side.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(VoiceBubbleHeight)
        ) {
            // FillBounds stretches the background to the box's full width and fixed height without
            // keeping its aspect ratio.
            Image(
                painter = painterResource(R.drawable.homepage_recommended_voice_card_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
            )
            RoleVoicePreviewBubbleContent(
                text = text,
                isPlaying = isPlaying,
                isLoading = isLoading,
                onClick = onClick,
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Preview
@Composable
private fun RoleVoicePreviewBubbleLoadingPreview() {
    // Previews only the loading layout, without the bubble background or the fixed height.
    RoleVoicePreviewBubbleContent(
        text = "名利场的规则我熟，但今晚，我只想陪着你。",
        isPlaying = false,
        isLoading = true,
        onClick = {},
    )
}

@Composable
private fun RoleVoicePreviewBubbleContent(
    text: String,
    isPlaying: Boolean,
    isLoading: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text is cut to one line with an ellipsis. weight(1f) makes it shrink first, so the
        // 12dp spacer and the 24dp button always keep their width.
        androidx.compose.material3.Text(
            text = text,
            color = Color(0XFF333333),
            fontSize = 13.sp,
            lineHeight = 20.sp,
            maxLines = 1,
            overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.width(12.dp),
        )
        // The clickable modifier is on the button alone, so tapping the text does not call
        // onClick.
        RoleVoicePreviewButton(
            isLoading = isLoading,
            isPlaying = isPlaying,
            modifier = Modifier.clickable(onClick = onClick),
        )
    }
}

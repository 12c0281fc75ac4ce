package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.roledetail.contract.RoleVoicePreviewStatus
import app.ui.theme.XinYuTheme

// Intro card: section header, optional voice preview bubble, intro text and tag chips.
@Composable
fun RoleAboutIntroCard(
    introText: String,
    tags: List<String>,
    characterId: String,
    voicePreviewText: String,
    voicePreviewStatus: RoleVoicePreviewStatus,
    voiceUrl: String?,
    onVoicePreviewClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Trimming makes whitespace-only preview text count as empty, so no bubble appears for it, and
    // the bubble shows the trimmed text.
    val voicePreview = voicePreviewText.trim()
    // Top-start corner stays square while the other three are rounded at 16dp.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 16.dp,
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp,
                ),
            )
            .background(RoleDetailCardCommon.backgroundColor)
            .padding(horizontal = 16.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RoleDetailCardCommon.RoleDetailSectionHeader(
            title = stringResource(R.string.role_about_intro),
        )
        // With a bubble the header gets 10dp above it and 12dp before the intro; without one, only
        // 4dp separates header and intro.
        if (voicePreview.isNotEmpty()) {
            Spacer(modifier = Modifier.height(10.dp))
            RoleVoicePreviewBubble(
                characterId = characterId,
                text = voicePreview,
                status = voicePreviewStatus,
                voiceUrl = voiceUrl,
                onClick = onVoicePreviewClick,
            )
            Spacer(modifier = Modifier.height(12.dp))
        } else {
            Spacer(modifier = Modifier.height(4.dp))
        }
        Text(
            text = introText,
            color = Color.White,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
        // Empty tags add neither the spacer nor the row, so the card ends right after the intro
        // text.
        if (tags.isNotEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Chips wrap onto new lines when a row fills, with 8dp gaps both across and down.
                tags.forEach { tag -> RoleDetailTagChip(tag = tag) }
            }
        }
    }
}

/**
 * This preview renders only the bubble in its playing state, not the whole card.
 */
@Preview(backgroundColor = 0xFF111111, name = "Role About Voice Preview", showBackground = true, widthDp = 375)
@Composable
private fun RoleAboutIntroCardVoicePreview() {
    XinYuTheme {
        RoleVoicePreviewBubble(
            characterId = "role-seed-a",
            text = "汉白玉为铃，清响于光阴之外。",
            status = RoleVoicePreviewStatus.PLAYING,
            voiceUrl = "https://assets.example/voices/role-seed-a.mp3",
            onClick = {},
        )
    }
}

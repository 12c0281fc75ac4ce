package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.StringResources
import app.ui.theme.ColorPalette
import app.ui.theme.XinYuTheme

// ---------------------------------------------------------------------------
// 相册卡片（RoleAboutAlbumCard）
// ---------------------------------------------------------------------------
@Composable
fun RoleAboutAlbumCard(albumCount: Int, onAlbumClick: () -> Unit, modifier: Modifier = Modifier) {
    // Order matters: clip comes before background and clickable so the fill and the click ripple
    // stay within the rounded corners. Padding comes last, so the padded margin is still part of
    // the tap area.
    Column(
        modifier =modifier.fillMaxWidth().clip(RoundedCornerShape(RoleDetailCardCommon.defaultPadding))
            .background(RoleDetailCardCommon.backgroundColor).clickable(onClick = onAlbumClick).padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween keeps the section header at the left edge and the count with its arrow at
        // the right.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RoleDetailCardCommon.RoleDetailSectionHeader(stringResource(StringResources.role_about_album))
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A count of 0 shows the no-photos text, and any other value, negative included,
                // goes through the count format.
                Text(
                    text = if (albumCount == 0) stringResource(StringResources.role_about_album_no_photos) else stringResource(StringResources.role_about_album_count,albumCount),
                    color = ColorPalette.SwatchT,
                    fontSize = 12.sp,
                )
                // The arrow is decorative, so the count text carries the meaning for
                // accessibility.
                Icon(
                    imageVector = j0.b_2.a(),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Color(0xFF999999)
                )
            }
        }
    }
}

// MomentItemHeader 预览
@Preview(showBackground = true, backgroundColor = 0xFF1E1C24)
@Composable
private fun MomentItemHeaderPreview() {
    XinYuTheme {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Padding is applied before size, so the avatar takes 48dp of width while the clipped
            // circle stays 40dp.
            MockAsyncImage(
                roleName = "动昏时",
                contentDescription = "角色头像",
                modifier = Modifier.padding(4.dp).size(40.dp).clip(CircleShape),
                onClick = { },
            )
            // weight(1f) gives the name column all the width left after the avatar.
            Column(modifier = Modifier.weight(1f)) {
                Text("动昏时", fontSize = 12.sp, fontWeight = FontWeight.Bold, color = ColorPalette.SwatchT)
                Text("2026-01-18 17:50", fontSize = 10.sp)
            }
        }
    }
}

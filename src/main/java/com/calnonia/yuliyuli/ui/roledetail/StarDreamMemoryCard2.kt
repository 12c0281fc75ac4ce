/*
 * Lays out a memory card inside a BoxWithConstraints, drawing every other element over a stretched
 * background image. The title sits at the top left with a star mark beside it and an optional
 * subtitle below. Overlapping avatars sit at the top right, with a footer image and a view button
 * along the bottom. Both text lines keep a 126 dp end padding so they stop before the 100 dp
 * avatar box placed 15 dp from the end edge. The star is the only element whose position depends
 * on the scope's maxWidth.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.roledetail.model.RoleStarDreamRecallItem
import app.ui.theme.AppFonts

class StarDreamMemoryCard(
    private val recallItem: RoleStarDreamRecallItem,
    private val subtitle: String,
) {

    @Composable
    operator fun invoke(boxWithConstraints: BoxWithConstraintsScope): Unit {
        // The receiver supplies matchParentSize, align and maxWidth to everything drawn below.
        with(boxWithConstraints) {
            // FillBounds stretches the background to the card's exact size whatever its aspect
            // ratio, and matchParentSize keeps it from enlarging the box.
            Image(
                painter = painterResource(DrawableRes.role_star_dream_memory_card_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )

            // A blank title is shown as a single space, and softWrap off with maxLines 1 and
            // Ellipsis cuts a long title to one line ending before the 126 dp end gap.
            Text(
                text = recallItem.title.ifBlank { " " },
                modifier = Modifier.fillMaxWidth().padding(start = 25.dp, top = 14.dp, end = 126.dp),
                color = Color(0xFF34234B),
                fontSize = 20.sp,
                fontWeight = FontWeight.Black,
                fontFamily = AppFonts.alibabaSansFamily,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )

            // The star's start offset is 58% of the available width, for example 0.58 × 360 dp ≈
            // 208.8 dp, so it moves with the card width rather than following the title's end.
            Image(
                painter = painterResource(DrawableRes.role_star_dream_memory_title_star),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = maxWidth * 0.58f, top = 21.dp)
                    .size(width = 14.dp, height = 13.dp)
            )

            // The subtitle is drawn only when it holds non-whitespace text, at a fixed 44 dp from
            // the top.
            if (subtitle.isNotBlank()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.padding(start = 25.dp, top = 44.dp, end = 126.dp),
                    color = Color(0xFF614366),
                    fontSize = 12.sp,
                    lineHeight = 17.sp,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                )
            }

            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 15.dp, end = 15.dp)
                    .size(width = 100.dp, height = 30.dp),
                contentAlignment = Alignment.Center
            ) {
                // The avatar size equals the 30 dp box height, and the box centres its content, so
                // a short list sits in the middle of the 100 dp slot.
                OverlappingAvatars(
                    avatarUrls = recallItem.avatarUrls,
                    avatarSize = 30.dp,
                    overlap = 12.dp
                )
            }

            Image(
                painter = painterResource(DrawableRes.role_star_dream_memory_footer_text),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomStart)
                    .padding(start = 28.dp, bottom = 16.dp)
                    .size(width = 146.dp, height = 12.dp)
            )

            // The button shares the footer image's 16 dp bottom margin and sits 22 dp from the end
            // edge.
            StarDreamMemoryActionButton(
                text = stringResource(StringResources.role_star_dream_memory_view_button),
                modifier = Modifier.align(Alignment.BottomEnd)
                    .padding(end = 22.dp, bottom = 16.dp)
            )
        }
    }
}

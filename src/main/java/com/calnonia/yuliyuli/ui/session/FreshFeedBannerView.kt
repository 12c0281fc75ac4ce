/*
 * Draws the fresh feed banner inside a card as a full-width row with 16dp padding. The title and
 * an optional subtitle sit on the left, and the banner's primary call-to-action button sits on the
 * right. The FreshFeedBanner and its click callback are fixed when the view is built. Because
 * invoke is @Composable, it runs inside a composition, and it takes the enclosing card's
 * ColumnScope.
 */
package com.calnonia.yuliyuli.ui.session

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat2.FreshFeedBanner
import app.ui.theme.ColorPalette

// Card content of the fresh feed banner.
class FreshFeedBannerView(
    val item: FreshFeedBanner,
    val onClick: () -> Unit
) {

    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        val item = this.item
        val onClick = this.onClick
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f measures the text column after the 12dp spacer and the button. The column
            // takes only the width left over, so a long title wraps instead of pushing the button
            // out of the row.
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.title,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
                // A blank subtitle, whether empty or whitespace only, drops both the 4dp gap and
                // the second text, so a title-only banner is centred with no extra space. A
                // non-blank subtitle is capped at two lines and ends with an ellipsis when cut.
                if (item.subtitle.isNotBlank()) {
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = item.subtitle,
                        color = ColorPalette.TextSecondary,
                        fontSize = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The button gets the banner's primaryCta and the same onClick passed to this view's
            // constructor.
            GeneralCardActionButtonDefault(item.primaryCta, onClick)
        }
    }
}

/*
 * Draws the avatar row of the profile guide form: an avatar label, a flexible spacer, a 40 dp
 * circular avatar loaded from a URL with an optional progress overlay, a 12 dp gap and a right
 * arrow. Callers build it with the current URL and progress flag, then call invoke with the row's
 * scope. Unlike the birth-year row class, it declares invoke as a plain method rather than
 * implementing a function type, so it must be called by name.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.widgets.view.NetworkAvatarSource
import com.calnonia.yuliyuli.ui.widgets.view.RoundAvatar
import com.calnonia.yuliyuli.ui.widgets.view.RoundAvatarBorder
import app.ui.theme.ColorPalette.AvatarBackground

class ArchiveToggleEvent(
    val avatarUrl: String?,
    val showProgress: Boolean,
) {

    @Composable
    fun invoke(guideFormRow: RowScope) {
        with(guideFormRow) {
            Text(
                text = stringResource(StringResources.avatar),
                style = labelStyle,
            )
            // The weight-1 spacer takes all leftover width, which pushes the avatar and arrow to
            // the row's end whatever the label's length.
            Spacer(
                modifier = Modifier.weight(1f)
            )

            // AvatarBackground is painted inside the 40 dp circular clip, underneath the avatar
            // layer.
            Box(
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(AvatarBackground),
                contentAlignment = Alignment.Center
            ) {
                // A null avatarUrl becomes an empty string, so a source is always built. How an
                // empty URL is drawn is left to NetworkAvatarSource.
                RoundAvatar(
                    source = NetworkAvatarSource(avatarUrl.orEmpty()),
                    modifier = Modifier.size(40.dp),
                    border = RoundAvatarBorder(
                        width = 0.2.dp,
                        color = Color.White.copy(alpha = 0.3f)
                    )
                )
                // Dimmed overlay with a spinner while the avatar is being updated
                if (showProgress) {
                    // The overlay has the same 40 dp size and a CircleShape background, so the
                    // dimming covers exactly the avatar circle. Because it is declared after
                    // RoundAvatar, the Box stacks it on top.
                    Box(
                        modifier = Modifier
                            .size(40.dp)
                            .background(Color.Black.copy(alpha = 0.3f), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(15.dp),
                            color = Color.White,
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.width(12.dp))

            Image(
                painter = painterResource(DrawableRes.common_ic_item_nav_right_arrow),
                contentDescription = null,
                modifier = Modifier.size(10.dp, 15.dp),
            )
        }
    }
}

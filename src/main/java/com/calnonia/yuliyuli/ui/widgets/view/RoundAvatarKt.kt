/*
 * Renders a circular avatar by chaining the caller's modifier, an optional rim drawn after the
 * content, and a circle clip, then letting the source type pick how the image is loaded. For a
 * network source the URL goes to CoilCacheAsyncImage and is cropped to fill the circle. The
 * default avatar is shown both while loading and on failure, so the two states look identical.
 */
package com.calnonia.yuliyuli.ui.widgets.view

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import app.util.Utils

@Composable
fun RoundAvatar(
    source: AvatarSource,
    modifier: Modifier = Modifier,
    border: RoundAvatarBorder? = null,
) {
    // The border is drawn around the content, outside the clipped area.
    val rimModifier = if (border != null) {
        Modifier.drawWithContent {
            drawContent()
            border.drawRim(this)
        }
    } else {
        Modifier
    }
    modifier
        .then(rimModifier)
        .clip(CircleShape)
        .let { avatarModifier ->
            when (source) {
                is NetworkAvatarSource -> {
                    // Only the network case has a branch, so any other AvatarSource draws nothing
                    // here.
                    CoilCacheAsyncImage(
                        imageUrl = source.url,
                        contentDescription = Utils.getString(StringResources.avatar),
                        modifier = avatarModifier,
                        placeholder = painterResource(DrawableRes.common_ic_default_avatar),
                        error = painterResource(DrawableRes.common_ic_default_avatar),
                        scale = ContentScale.Crop,
                    )
                }
            }
        }
}

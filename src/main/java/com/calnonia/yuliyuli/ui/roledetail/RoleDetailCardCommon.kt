/*
 * Shared Compose building blocks for role detail cards: a full-screen empty state, an inline
 * empty-hint row, a fixed gap to put above that hint, and a section header. Every member is
 * internal to the module and holds no state. The hint and header apply the caller's modifier to
 * their outer Row, while the empty state always fills its parent.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import app.ui.theme.ColorPalette

object RoleDetailCardCommon {

/**
 * Hard-coded opaque ARGB colour, so theme or resource overrides never change it, unlike the
 * resource colour used by the empty state.
 */
internal val backgroundColor = Color(0xFF1E1C24)
internal val defaultPadding = 12.dp

@Composable
internal fun InteractiveEmptyState() {
    // fillMaxSize combined with centred arrangement and alignment puts the image and text in the
    // middle of whatever space the parent gives.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.ucrop_color_ebony_clay)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it and read only the hint text.
        Image(
            painter = painterResource(id = R.drawable.icon_common_cat_emtry),
            contentDescription = null,
            modifier = Modifier.width(160.dp),
            contentScale = ContentScale.Crop
        )

        Spacer(modifier = Modifier.size(2.dp))
        Text(
            text = stringResource(id = R.string.page_state_default_empty_hint),
            fontSize = 14.sp,
            color = ColorPalette.TextSecondary
        )
    }
}

@Composable
internal fun RoleDetailCardEmptyHint(
    message: String,
    modifier: Modifier = Modifier
) {
    // Only the Row takes the caller's modifier, so callers set placement and padding while the
    // image and text keep their fixed sizes.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.role_about_cat),
            contentDescription = null,
            modifier = Modifier.size(58.dp, 45.dp)
        )

        Text(
            message,
            fontSize = 14.sp,
            color = Color.White
        )
    }
}

@Composable
internal fun RoleDetailCardEmptyHintTopSpacer() {
    // Modifier.size sets both dimensions to 16dp, so it adds the same gap in a Column or a Row.
    Spacer(modifier = Modifier.size(16.dp))
}

@Composable
internal fun RoleDetailSectionHeader(
    title: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 8dp icon sits vertically centred beside the bold 14sp title with an 8dp gap.
        Image(
            painter = painterResource(id = R.drawable.role_about_star),
            contentDescription = null,
            modifier = Modifier.size(8.dp)
        )

        Text(
            title,
            fontSize = 14.sp,
            color = Color.White,
            fontWeight = FontWeight.Bold

        )
    }
}
}

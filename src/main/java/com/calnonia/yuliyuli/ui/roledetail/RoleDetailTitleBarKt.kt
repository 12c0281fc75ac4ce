/*
 * Draws the role detail top bar: a full-width row with a back icon at the start and a settings
 * icon at the end. Each icon calls its own callback when tapped, and the outer Column adds status
 * bar padding so the row starts below the system bar. A private preview shows the bar inside the
 * app theme.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.R
import app.ui.theme.XinYuTheme

@Composable
fun RoleDetailTitleBar(
    onBackClick       : () -> Unit,
    onActionClick     : () -> Unit,
    modifier          : Modifier = Modifier,
) {
    Column(
        modifier              = modifier
            .fillMaxWidth()
            .statusBarsPadding(),
    ) {
        // Horizontal padding keeps both icons off the screen edges; vertical padding sets the bar
        // height around the 36dp icons.
        Row(
            modifier      = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter            = painterResource(id = R.drawable.common_ic_toolbar_back),
                contentDescription = stringResource(id = R.string.toolbar_back),
                modifier           = Modifier
                    .size(36.dp)
                    .clickable(onClick = onBackClick),
            )
            // This empty weighted box takes all the width the icons leave free, pushing the second
            // icon to the end.
            Box(modifier = Modifier.weight(1f))
            Image(
                painter            = painterResource(id = R.drawable.icon_setting),
                contentDescription = stringResource(id = R.string.toolbar_more),
                modifier           = Modifier
                    .size(36.dp)
                    .clickable(onClick = onActionClick),
            )
        }
    }
}

/**
 * Preview only: both callbacks do nothing, and the dark background sits behind the bar.
 */
@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
@Composable
private fun RoleDetailTitleBarPreview() {
    XinYuTheme {
        RoleDetailTitleBar(onBackClick = {}, onActionClick = {})
    }
}

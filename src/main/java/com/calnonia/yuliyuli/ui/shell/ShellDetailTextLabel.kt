package com.calnonia.yuliyuli.ui.shell

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.StringResources

/** Content of the shell detail text button. */
internal val ShellDetailTextLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(StringResources.my_shell_detail_stirng),
        color = Color.White,
        fontSize = 12.sp
    )
}

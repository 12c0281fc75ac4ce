package com.calnonia.yuliyuli.ui.session.sysmessage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.calnonia.yuliyuli.R

/** 重试按钮的文字内容 */
internal val TapRetryButtonLambda: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.sys_message_tap_retry),
        color = Color.White
    )
}

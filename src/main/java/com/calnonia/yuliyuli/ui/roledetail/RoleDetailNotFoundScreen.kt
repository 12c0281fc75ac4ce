/*
 * Renders the role detail page when there is no role to show. One flag, loadFailed, picks both the
 * wording and the meaning of the main button: load failure with a retry label, or role not found
 * with a label for browsing other characters. The layout matches the loading screen, a dark
 * full-size column with the title bar above a weighted, centered area, so switching between the
 * two states keeps the title bar in place. The centered area stacks an image, a title, a subtitle
 * and a button. A private preview renders the default not-found variant.
 */
package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.XinYuTheme
import androidx.compose.foundation.shape.RoundedCornerShape
import com.calnonia.yuliyuli.ColorRes
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources

/**
 * 角色详情页空状态或错误状态。
 *
 * 当角色数据加载失败或找不到角色时，展示带有图标和操作按钮的提示页。
 */
@Composable
fun RoleDetailNotFoundScreen(
    onBackClick: () -> Unit,
    onActionClick: () -> Unit,
    // 是否为加载失败状态，false 表示角色不存在
    loadFailed: Boolean = false,
    // 主按钮点击回调：重试或查看其他角色
    onPrimaryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // All three resources switch on the same flag and never mix. With the default false you get
    // role_detail_not_found_title, role_detail_not_found_subtitle and
    // role_detail_explore_other_characters; with true you get load_failed_toast,
    // role_detail_load_failed_subtitle and chat_ai_retry.
    val title =
        if (loadFailed) StringResources.load_failed_toast else StringResources.role_detail_not_found_title
    val subtitle =
        if (loadFailed) StringResources.role_detail_load_failed_subtitle else StringResources.role_detail_not_found_subtitle
    val actionLabel =
        if (loadFailed) StringResources.chat_ai_retry else StringResources.role_detail_explore_other_characters

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFF0F0F0F)),
        horizontalAlignment = Alignment.Start,
    ) {
        RoleDetailTitleBar(
            onBackClick = onBackClick,
            onActionClick = onActionClick,
        )

        // weight(1f) gives this Box all the height left below the title bar, so the message block
        // is centered in the remaining area rather than on the whole screen.
        androidx.compose.foundation.layout.Box(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image is decorative: with contentDescription null, accessibility services
                // skip it.
                Image(
                    painter = painterResource(DrawableRes.role_detail_no_data),
                    contentDescription = null,
                    modifier = Modifier.size(87.dp, 104.dp),
                )
                Spacer(modifier = Modifier.height(11.dp))
                Text(
                    text = stringResource(title),
                    color = Color.White,
                    fontSize = 12.sp,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The subtitle uses a translucent white from ColorRes and is 14sp, larger than the
                // 12sp title above it.
                Text(
                    text = stringResource(subtitle),
                    color = colorResource(ColorRes.color_4DFFFFFF),
                    fontSize = 14.sp,
                    textAlign = androidx.compose.ui.text.style.TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(32.dp))
                // The button's content lambda provides the RowScope that LabelContent requires.
                // onPrimaryClick is the only handler for this button; its label (retry or explore)
                // comes from the flag.
                Button(
                    onClick = onPrimaryClick,
                    shape = RoundedCornerShape(8.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(ColorRes.color_7C2AFF),
                    ),
                    content = { LabelContent(actionLabel) },
                )
            }
        }
    }
}

/**
 * The preview leaves loadFailed at its default false, so it shows only the not-found variant; its
 * background colour is the same as the screen's.
 */
@Preview(showBackground = true, backgroundColor = 0xFF0F0F0F)
@Composable
private fun RoleDetailNotFoundScreenPreview() {
    XinYuTheme {
        RoleDetailNotFoundScreen(
            onBackClick = {},
            onActionClick = {},
            onPrimaryClick = {},
        )
    }
}

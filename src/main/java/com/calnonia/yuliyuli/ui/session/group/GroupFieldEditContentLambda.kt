/*
 * Wraps a text field's inner content: while the bound search text is empty, it shows the state's
 * placeholder at the top start behind the field; otherwise it renders only the inner field.
 */
package com.calnonia.yuliyuli.ui.session.group

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette

/**
 * 组字段编辑内容Lambda。
 *
 * @property searchText 搜索Text。
 * @property state 状态。
 * @constructor 创建 组字段编辑内容Lambda 的新实例。
 */
class GroupFieldEditContentLambda(
    private val searchText: MutableState<TextFieldValue>,
    private val state: GroupFieldEditState,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(inner: @Composable () -> Unit) {
        if (searchText.value.text.isEmpty()) {
            // 占位符。
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = state.placeholder,
                    color = ColorPalette.SwatchT,
                    fontSize = 16.sp,
                )
                // The field is drawn after the placeholder inside the same Box, so its content
                // stacks on top of the placeholder and stays editable.
                inner()
            }
        } else {
            // Once there is text, the placeholder and the wrapping Box are dropped.
            inner()
        }
    }

}

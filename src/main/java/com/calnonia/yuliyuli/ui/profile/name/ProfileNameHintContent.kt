/*
 * Wraps a caller-supplied input field in a full-width box and, while the draft is empty, draws a
 * dimmed one-line hint behind it. The hint text comes from the state's override or, when that is
 * null, from the default nickname hint resource. The state is fixed when the object is built, so a
 * changed draft needs a new instance to show or hide the hint.
 */
package com.calnonia.yuliyuli.ui.profile.name

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.calnonia.yuliyuli.StringResources

class ProfileNameHintContent(private val state: ProfileNameEditState) {
    @Composable
    operator fun invoke(inputField: @Composable () -> Unit) {
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Placeholder shown only while the draft is empty
            if (state.draft.isEmpty()) {
                val hint = state.inputHintOverride ?: stringResource(StringResources.profile_guide_nickname_hint)
                Text(
                    text = hint,
                    modifier = Modifier.align(Alignment.CenterStart),
                    maxLines = 1,
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.5F),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.End,
                    ),
                )
            }
            // Composed after the hint, so the field sits above the placeholder in the Box's
            // stacking order.
            inputField()
        }
    }
}

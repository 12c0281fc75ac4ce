/*
 * Renders the model-list hint as a composable list item: an 8dp gap, the hint text from string
 * resources in small themed type, then a 16dp gap.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import app.ui.theme.ColorPalette
import androidx.compose.foundation.layout.height

internal object LLMModelHintItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(8.dp))

        // The 18sp line height against the 12sp font gives the hint text extra spacing between
        // lines when it wraps.
        Text(
            text = stringResource(R.string.llm_model_hint),
            color = ColorPalette.SwatchT,
            fontSize = 12.sp,
            lineHeight = 18.sp
        )
        Spacer(Modifier.height(16.dp))
    }
}

/*
 * Builds the content lambda for an animated visibility block from a region character and three
 * click callbacks. The content is a bottom-aligned row with a 6 dp gap before a fixed-width intro
 * panel.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.data.bean.RegionCharacter

// 区域角色卡片中随动画显示的简介部分
internal fun RegionCharacterCardContent(
    region: RegionCharacter,
    onDetailClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    onTertiaryClick: () -> Unit,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Row(verticalAlignment = Alignment.Bottom) {
        Spacer(Modifier.width(6.dp))
        // A null introduction becomes an empty string, so the panel always gets text.
        val introduction = region.introduction ?: ""
        // The second argument is true only when the character has a current star dream.
        RegionCharacterIntroPanel(
            introduction,
            region.currentStarDream != null,
            onDetailClick,
            onSecondaryClick,
            onTertiaryClick,
            Modifier.width(RegionCharacterIntroWidth),
        )
    }
}

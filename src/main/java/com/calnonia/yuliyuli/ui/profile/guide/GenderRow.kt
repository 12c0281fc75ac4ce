/*
 * Builds the RowScope content lambda for the gender row: a label, a weighted spacer that pushes
 * the options to the row's end, then a nested row of chips spaced 10dp apart. In edit mode it
 * shows one chip for each of the three fixed genders. Each chip is marked selected when it equals
 * the current value and passes its own gender to onGenderSelected. Otherwise it shows at most one
 * disabled chip for the current value. The caller must invoke the returned lambda inside a Row,
 * since Modifier.weight needs RowScope.
 */
package com.calnonia.yuliyuli.ui.profile.guide

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.UserGender

/**
 * 性别行
 *
 * - 编辑模式：显示"性别"标签 + 三个性别选项（男/女/其他），点击直接选择
 * - 非编辑模式：显示"性别"标签 + 当前性别值，无箭头；未设置时不显示性别值
 *
 * @param editable 是否为编辑模式
 * @param gender 当前性别，null 表示未设置
 * @param onGenderSelected 编辑模式下点击性别选项的回调
 */
fun genderRowContent(
    editable: Boolean,
    gender: UserGender?,
    onGenderSelected: (UserGender) -> Unit
): @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(StringResources.profile_guide_gender),
        style = GuideLabelStyle
    )

    Spacer(modifier = Modifier.weight(1f))

    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        // editable chooses between three clickable chips and a read-only display; in edit mode a
        // null gender renders all three chips unselected.
        if (editable) {
            // Selection is plain equality with gender, so at most one chip is highlighted; for
            // example gender = Female marks only the second chip.
            showGenderChip(
                gender = UserGender.Male,
                text = stringResource(StringResources.profile_guide_gender_male),
                selected = gender == UserGender.Male,
                enabled = true,
                onClick = { onGenderSelected(UserGender.Male) }
            )
            showGenderChip(
                gender = UserGender.Female,
                text = stringResource(StringResources.profile_guide_gender_female),
                selected = gender == UserGender.Female,
                enabled = true,
                onClick = { onGenderSelected(UserGender.Female) }
            )
            showGenderChip(
                gender = UserGender.Other,
                text = stringResource(StringResources.profile_guide_gender_other),
                selected = gender == UserGender.Other,
                enabled = true,
                onClick = { onGenderSelected(UserGender.Other) }
            )
        } else {
            // A null gender renders nothing after the label, leaving only the spacer.
            if (gender != null) {
                // Read-only chip: selected is true for styling, it is disabled with a no-op click,
                // and its text comes from genderDisplayText rather than the per-option string
                // resources.
                showGenderChip(
                    gender = gender,
                    text = genderDisplayText(gender),
                    selected = true,
                    enabled = false,
                    onClick = {}
                )
            }
        }
    }
}

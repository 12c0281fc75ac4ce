/*
 * Draws one selectable model card with a header row, a description and a bottom row of pills. The
 * header shows a lock image for locked models and a selection indicator otherwise, followed by the
 * name. The bottom row has three layouts, chosen in order: the locked case shows an unlock button
 * wired to onDetail; member-exclusive models with free uses left show a free pill plus a cost
 * pill; every other case shows one inline cost. Disabled models are dimmed throughout, and the
 * cost colour also reflects selection.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import app.ui.theme.ColorPalette

/**
 * Holds no state of its own: selection, free count and both callbacks come from the caller, so the
 * card only changes when those inputs change.
 */
@Composable
internal fun LLMModelItem(
    model: LLMModel,
    selected: Boolean,
    freeCount: Int,
    onSelect: () -> Unit,
    onDetail: () -> Unit
) {
    OutlinedCard {
        // 列表项总容器：纵向布局 + 内边距
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // 首行：锁 或 选择指示 + 模型名称
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Locking takes priority over the selection indicator, so a locked card has no
                // onSelect hook in this row; onDetail is its only action, reached through the
                // unlock button below.
                if (model.locked) {
                    Image(
                        painter = painterResource(DrawableRes.common_ic_lock),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                    )
                } else {
                    // The model's enabled flag is passed through alongside selected, so the
                    // indicator receives both the selection and the availability state.
                    drawSelectionIndicatorDefault(selected = selected, enabled = model.enabled, onClick = onSelect)
                }
                // A disabled model's name keeps white at 0.35 alpha, brighter than the 0.25 used
                // for its description and cost, so the title stays the most readable line.
                Text(
                    text = model.name,
                    style =
                        MaterialTheme.typography.titleMedium.copy(
                            color = if (model.enabled) Color.White else Color.White.copy(alpha = 0.35f),
                            fontWeight = FontWeight.SemiBold
                        )
                )
            }

            Spacer(Modifier.height(8.dp))

            // 副描述
            Text(
                text = model.desc,
                style =
                    MaterialTheme.typography.bodySmall.copy(
                        color = when {
                            !model.enabled -> Color.White.copy(alpha = 0.25f)
                            else -> ColorPalette.TextSecondary
                        }
                    ),
            )

            Spacer(Modifier.height(12.dp))

            // 底部：胶囊行
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(if (model.memberExclusive && freeCount > 0 && !model.locked) 8.dp else 0.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Disabled is checked before selected, so a model that is both selected and
                // disabled still gets the dim 0.25 white, not the highlight colour.
                val costBase = when {
                    !model.enabled -> Color.White.copy(alpha = 0.25f)
                    selected -> ColorPalette.Highlight
                    else -> ColorPalette.TextSecondary
                }

                // The 8dp spacing above uses the same test as this two-pill branch, so the gap
                // only appears when there are two pills. For example, a member-exclusive model
                // with freeCount 0 falls through to the single inline cost with 0dp spacing.
                if (model.locked) {
                    drawRenewUnlockButtonDefault(model.lockedText, onDetail)
                } else if (model.memberExclusive && freeCount > 0) {
                    // 先单独画免费 Pill，让它自己决定宽度，不让 Row 强制拉伸
                    drawMemberFreePill(freeCount = freeCount)

                    // 再画会员免费后的费用 Pill，只让它用 weight 分配剩余宽度（不强制填满）
                    drawShellCostPillDefault(
                        model = model,
                        costText = stringResource(
                            StringResources.llm_model_cost_after_member_free,
                            drawCostPrefixText(model)
                        ),
                        costBase = costBase,
                        modifier = Modifier.weight(1f, fill = false),
                    )
                } else {
                    // 未命中会员免费逻辑：就画一个普通费用 Pill
                    drawShellCostInlineDefault(model = model, costBase = costBase)
                }


            }
        }
    }
}

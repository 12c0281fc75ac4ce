/*
 * Renders a list of LLM models from an LLMModelState and reports every user action as an
 * LLMModelUiEvent through onIntent, without keeping any state of its own. LLMModelScreen shows a
 * confirm dialog while state.pendingConfirm is set, then a toolbar and a lazy list of LLMModelItem
 * rows. Each row picks between a free-use pill and a shell cost line from the shared free count,
 * and between an unlock button and a selection circle from the model's locked flag.
 * ShellCostContent and costPrefixText both test billingMode for "PER_INPUT_TOKEN", so the cost
 * label and the token-limit suffix switch together.
 */
package com.calnonia.yuliyuli.ui.stardream.llmmodel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ui.theme.ColorPalette

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.ui.widgets.dialog.XinyuComposeDialogButton
import com.calnonia.yuliyuli.ui.widgets.dialog.XinyuComposeDualActionDialog
import com.calnonia.yuliyuli.ui.widgets.view.SimpleToolbar

/**
 * Dark fill shared by the rounded pills in MemberFreePill and ShellCostPill.
 */
internal val PillBackgroundColor = Color(0xFF1E1C24)
internal val RenewTextColor = Color(0xFF7C2AFF)

@Composable
fun LLMModelScreen(
    state: LLMModelState,
    onIntent: (LLMModelUiEvent) -> Unit,
) {
    // The dialog is in composition only while pendingConfirm is non-null, so visible is fixed to
    // true and it stays up until the state passed in clears pendingConfirm; the cancel button and
    // dismissing both send CancelSwitchEvent, so only the trailing button confirms.
    state.pendingConfirm?.let { confirm ->
        XinyuComposeDualActionDialog(
            visible = true,
            title = confirm.title,
            messageLines = listOf(confirm.message),
            showClose = false,
            leadingButton = XinyuComposeDialogButton(
                text = confirm.cancelText,
                backgroundColor = ColorPalette.SwatchK,
                contentColor = Color.White,
                onClick = { onIntent(CancelSwitchEvent) },
            ),
            trailingButton = XinyuComposeDialogButton(
                text = confirm.confirmText,
                backgroundColor = ColorPalette.SwatchA,
                contentColor = Color.White,
                onClick = { onIntent(ConfirmSwitchEvent) },
            ),
            onDismissRequest = { onIntent(CancelSwitchEvent) },
        )
    }

    // statusBarsPadding comes after background, so the color fills behind the status bar while the
    // content starts below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.SwatchP)
            .statusBarsPadding(),
        horizontalAlignment = Alignment.Start,
    ) {
        // Back is only reported as an intent; this screen does no navigation itself.
        SimpleToolbar(
            title = stringResource(StringResources.llm_model_title),
            onBackClicked = { onIntent(BackEvent.INSTANCE) },
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.TopStart,
        ) {
            LazyColumn {
                // A row is marked selected only when its presetId equals state.selectedPresetId;
                // every row gets the same free count, and onDetail opens the member center for
                // locked rows.
                items(state.models) { model ->
                    LLMModelItem(
                        model = model,
                        selected = model.presetId == state.selectedPresetId,
                        freeCount = state.remainingStarDreamFreeCount,
                        onDetail = { onIntent(OpenMemberCenterEvent) },
                        onSelect = { onIntent(SelectModelEvent(model.presetId)) },
                    )
                }
            }
        }
    }
}

@Composable
private fun LLMModelItem(
    model: LLMModel,
    selected: Boolean,
    freeCount: Int,
    onDetail: () -> Unit,
    onSelect: () -> Unit,
) {
    // The card click is enabled only for enabled, unlocked models: with enabled=true and
    // locked=true a tap on the card does nothing and only the unlock button reacts. The highlight
    // border also needs the model unlocked, so a locked model whose id matches the selection keeps
    // the gray border.
    OutlinedCard(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                enabled = model.enabled && !model.locked,
                onClick = onSelect,
            ),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.outlinedCardColors(
            containerColor = ColorPalette.SwatchG,
        ),
        border = BorderStroke(
            width = 1.dp,
            color = if (selected && model.locked.not()) ColorPalette.SwatchA else Color(0xFF313135),
        ),
    ) {
        Row(
            modifier = Modifier.padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column the width left after the trailing control, so a
            // long name ellipsizes instead of pushing the control out of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = model.name,
                    color = Color.White,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(modifier = Modifier.height(6.dp))
                // Any positive free count shows the member pill on every row, whatever the model;
                // 0 or a negative count falls back to the cost line at 60% white, e.g. freeCount 3
                // shows the pill and 0 shows the cost.
                if (freeCount > 0) {
                    MemberFreePill(freeCount)
                } else {
                    ShellCostInline(model, Color.White.copy(alpha = 0.6f))
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            // A locked model gets the unlock button wired to onDetail in place of the selection
            // circle, so it cannot be selected from this row.
            if (model.locked) {
                RenewUnlockButton(onClick = onDetail)
            } else {
                SelectionIndicator(
                    selected = selected,
                    enabled = model.enabled,
                    onClick = onSelect,
                )
            }
        }
    }
}

@Composable
private fun ShellCostInline(model: LLMModel, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        ShellCostContent(
            model = model,
            text = costPrefixText(model),
            color = color,
            iconSize = 14,
        )
    }
}

@Composable
private fun ShellCostPill(
    model: LLMModel,
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(PillBackgroundColor)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ShellCostContent(
            model = model,
            text = text,
            color = color,
            iconSize = 16,
        )
    }
}

@Composable
private fun ShellCostContent(
    model: LLMModel,
    text: String,
    color: Color,
    iconSize: Int,
) {
    // One style serves both texts so the price and the token limit match in color and size.
    val style = MaterialTheme.typography.bodySmall.copy(
        color = color,
        fontSize = 12.sp,
    )
    Text(
        text = text,
        style = style,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
    Spacer(modifier = Modifier.width(2.dp))
    Image(
        painter = painterResource(DrawableRes.icon_shell_small),
        contentDescription = null,
        modifier = Modifier.size(iconSize.dp),
    )
    // The comparison ignores case, and Kotlin's nullable String.equals returns false for a null
    // billingMode, so null is treated like per-message billing and no suffix is shown.
    if (model.billingMode.equals("PER_INPUT_TOKEN", ignoreCase = true)) {
        Spacer(modifier = Modifier.width(4.dp))
        // tokenUnit is the format argument of the limit string, e.g. 10000 in the locked preview.
        Text(
            text = stringResource(
                StringResources.llm_model_token_limit,
                model.tokenUnit,
            ),
            style = style,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
private fun MemberFreePill(freeCount: Int) {
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(4.dp))
            .background(PillBackgroundColor)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(DrawableRes.common_ic_crown_title),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(4.dp))
        // With default start and end offsets, Brush.linearGradient spans the whole text box rather
        // than a fixed length.
        Text(
            text = stringResource(
                StringResources.llm_model_member_free_remaining,
                freeCount,
            ),
            style = TextStyle(
                brush = Brush.linearGradient(
                    listOf(Color(0xFFF0EBD6), Color(0xFFCAA18F)),
                ),
                fontSize = 12.sp,
            ),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
private fun RenewUnlockButton(
    text: String? = null,
    onClick: () -> Unit,
) {
    // The height is fixed at 36dp while the width follows the label; clip precedes clickable so
    // the ripple stays inside the rounded corners.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .height(36.dp)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // FillBounds stretches the background image to whatever width the label needs, ignoring
        // its aspect ratio.
        Image(
            painter = painterResource(DrawableRes.common_ic_llm_bt_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The same 4dp lock image appears on both sides of the label, separated by 3dp
            // spacers.
            Image(
                painter = painterResource(DrawableRes.common_ic_small_lock),
                contentDescription = null,
                modifier = Modifier.size(4.dp),
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = text ?: stringResource(StringResources.llm_model_renew_unlock),
                color = RenewTextColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
            Spacer(modifier = Modifier.width(3.dp))
            Image(
                painter = painterResource(DrawableRes.common_ic_small_lock),
                contentDescription = null,
                modifier = Modifier.size(4.dp),
            )
        }
    }
}

@Composable
private fun SelectionIndicator(
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val shape = CircleShape
    // clip, background and border come before clickable so both the fill and the ripple keep the
    // circular shape.
    Box(
        modifier = Modifier
            .size(20.dp)
            .clip(shape)
            .background(
                color = if (selected) ColorPalette.SwatchA else Color.Transparent,
            )
            .border(
                width = 1.dp,
                color = when {
                    selected -> ColorPalette.SwatchA
                    enabled -> ColorPalette.SwatchT
                    else -> Color.White.copy(alpha = 0.2f)
                },
                shape = shape,
            )
            .clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (selected) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = Color.White,
            )
        }
    }
}

@Composable
private fun costPrefixText(model: LLMModel): String {
    return stringResource(
        if (model.billingMode.equals("PER_INPUT_TOKEN", ignoreCase = true)) {
            StringResources.llm_model_cost_per_input_token
        } else {
            StringResources.llm_model_cost_per_message
        },
        model.costText,
    )
}

/**
 * Locked item with a free count of 0: it shows the per-message cost line, the gray border and the
 * unlock button in place of the selection circle.
 */
@Preview(name = "LLM Model Locked Item", showBackground = true, widthDp = 360, backgroundColor = 0xFF0F0F0F)
@Composable
private fun PreviewLLMModelLockedItem() {
    MaterialTheme {
        LLMModelItem(
            model = LLMModel(
                presetId = 1L,
                name = "Saturn-11",
                desc = "",
                billingMode = null,
                tokenUnit = 10000,
                memberExclusive = true,
                enabled = true,
                locked = true,
                costText = "250",
                lockedText = null,
            ),
            selected = false,
            freeCount = 0,
            onDetail = {},
            onSelect = {},
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewLLMModelScreen() {
    MaterialTheme {
        // onIntent is a no-op, so taps in the preview change nothing.
        LLMModelScreen(
            state = LLMModelState(0, null, null, emptyList(), false),
            onIntent = {},
        )
    }
}

/*
 * Shows a full-width dialog where the user builds a four-letter MBTI type by picking one letter on
 * each of four axes. Each axis letter is held as its own nullable Char state, seeded from
 * currentMbti once the dialog is shown and joined into the result on every recomposition. Each
 * axis is a MbtiAxisColumn of two MbtiLetterCell entries, and tapping a cell writes its letter
 * back through a lambda into the matching state. The save button stays disabled until all four
 * axes hold a letter, then passes the joined type to onConfirm.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.zIndex
import com.calnonia.yuliyuli.R
import app.ui.theme.ColorPalette

/**
 * Only a value found in this list is accepted as a starting selection; the four axes can together
 * produce each of these sixteen combinations.
 */
private val mbtiTypes = listOf(
    "INTJ", "INTP", "ENTJ", "ENTP",
    "INFJ", "INFP", "ENFJ", "ENFP",
    "ISTJ", "ISFJ", "ESTJ", "ESFJ",
    "ISTP", "ISFP", "ESTP", "ESFP",
)

/** 四字母 MBTI 类型选择对话框。 */
@Composable
fun ProfileMbtiPickerDialog(
    show: Boolean,
    currentMbti: String?,
    onDismissRequest: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Returning before the remember calls means the selection state leaves composition while
    // hidden, so each reopening starts from fresh state.
    if (!show) return

    // Each holds the letter chosen on one axis, or null while that axis is unset; despite the
    // names they store the letter itself, for example 'E' on the first axis.
    var firstIsI by remember { mutableStateOf<Char?>(null) }
    var secondIsN by remember { mutableStateOf<Char?>(null) }
    var thirdIsT by remember { mutableStateOf<Char?>(null) }
    var fourthIsJ by remember { mutableStateOf<Char?>(null) }

    // Keyed on show and currentMbti so a different current value resets the selection; because the
    // effect runs after composition, the first frame shows every axis unselected.
    LaunchedEffect(show, currentMbti) {
        if (show) {
            // Example: "enfp" becomes "ENFP" and is accepted; "infj-t" becomes "INFJ-T", is cut to
            // "INFJ" and accepted; "ABCD", a three-letter string or null fail and clear every
            // axis.
            val normalized = currentMbti?.uppercase()?.take(4)?.takeIf {
                it.length == 4 && it in mbtiTypes
            }
            if (normalized != null) {
                firstIsI = normalized[0]
                secondIsN = normalized[1]
                thirdIsT = normalized[2]
                fourthIsJ = normalized[3]
            } else {
                firstIsI = null
                secondIsN = null
                thirdIsT = null
                fourthIsJ = null
            }
        }
    }

    // Joins the letters only when every axis is set, so 'I', 'N', 'T', 'J' gives "INTJ"; if any
    // axis is null the result is empty.
    val finalType = if (firstIsI != null && secondIsN != null &&
        thirdIsT != null && fourthIsJ != null
    ) "$firstIsI$secondIsN$thirdIsT$fourthIsJ" else ""
    // Length is 4 only in the joined case, so this is true exactly when all four axes are chosen.
    val canSubmit = finalType.length == 4

    // With usePlatformDefaultWidth off, the box below can fill the window width instead of the
    // platform's default dialog width.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        val bgBrush = Doodles.yuliDialogBackgroundBrush()
        // Height follows from the full width through the 19.5:9 ratio; background and border share
        // the 32dp shape so their rounded corners line up.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(19.5f / 9f)
                .background(brush = bgBrush, shape = RoundedCornerShape(32.dp))
                .border(1.dp, ColorPalette.Stroke, RoundedCornerShape(32.dp)),
        ) {
            // zIndex keeps the close button above the Column declared after it, which fills the
            // same Box, so the button stays drawn on top.
            IconButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(12.dp)
                    .zIndex(10f),
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_system_close),
                    contentDescription = null,
                    tint = Color.White.copy(alpha = 0.5f),
                )
            }

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(id = R.string.dialog_edit_mbti),
                    color = ColorPalette.TextPrimary,
                    fontWeight = FontWeight.Black,
                    fontSize = 20.sp,
                    modifier = Modifier.padding(bottom = 32.dp),
                )

                // The sparkles are offset past the row's edges and rotated for decoration;
                // declaring them before the Row draws the letter cells over them.
                Box {
                    Doodles.DoodleSparkle(
                        modifier = Modifier
                            .size(80.dp)
                            .align(Alignment.CenterStart)
                            .offset(x = (-50).dp, y = (-20).dp)
                            .graphicsLayer { rotationZ = -30f },
                        tone = ColorDoodleTone.PURPLE,
                    )
                    Doodles.DoodleSparkle(
                        modifier = Modifier
                            .size(80.dp)
                            .align(Alignment.CenterEnd)
                            .offset(x = 50.dp, y = (-10).dp)
                            .graphicsLayer { rotationZ = 45f },
                        tone = ColorDoodleTone.SWATCH_A,
                    )

                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        modifier = Modifier.wrapContentSize(),
                    ) {
                        // Each call pairs one axis's two letters with its state and a setter
                        // lambda, so a tap replaces only that axis's letter.
                        MbtiAxisColumn(
                            'I',
                            'E',
                            firstIsI,
                            { firstIsI = it },
                            Modifier.weight(1f),
                        )
                        MbtiAxisColumn(
                            'N',
                            'S',
                            secondIsN,
                            { secondIsN = it },
                            Modifier.weight(1f),
                        )
                        MbtiAxisColumn(
                            'T',
                            'F',
                            thirdIsT,
                            { thirdIsT = it },
                            Modifier.weight(1f),
                        )
                        MbtiAxisColumn(
                            'J',
                            'P',
                            fourthIsJ,
                            { fourthIsJ = it },
                            Modifier.weight(1f),
                        )
                    }
                }

                Text(
                    text = stringResource(id = R.string.tip_select_result),
                    color = ColorPalette.TextPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.padding(vertical = 32.dp),
                )

                // onConfirm gets finalType from the latest recomposition; since enabled follows
                // canSubmit, it can only fire with a four-letter type.
                StandardButton(
                    text = stringResource(id = R.string.action_save_changes),
                    style = ButtonStyle.GRADIENT_PRIMARY,
                    onClick = { onConfirm(finalType) },
                    enabled = canSubmit,
                    modifier = Modifier.fillMaxWidth(),
                    radius = 16.dp,
                )
            }
        }
    }
}

/** 一个维度的两个字母上下排列，点选其一。 */
@Composable
private fun MbtiAxisColumn(
    leftChar: Char,
    rightChar: Char,
    currentSelection: Char?,
    onSelected: (Char) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The first letter sits above the second; selection comes from comparing currentSelection with
    // each letter, so null or an unrelated value leaves both unselected.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        MbtiLetterCell(
            char = leftChar,
            isSelected = currentSelection == leftChar,
            onClick = { onSelected(leftChar) },
        )
        MbtiLetterCell(
            char = rightChar,
            isSelected = currentSelection == rightChar,
            onClick = { onSelected(rightChar) },
        )
    }
}

/**
 * Draws one tappable letter whose fill, border, text alpha and weight depend on isSelected; width
 * is fixed at 60dp while height comes from the text.
 */
@Composable
private fun MbtiLetterCell(char: Char, isSelected: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(12.dp)
    val container = if (isSelected) ColorPalette.SwatchA.copy(alpha = 0.3f)
    else Color.White.copy(alpha = 0.05f)
    // clip comes first so the optional border, the background and the click ripple all follow the
    // rounded shape; the border is added only when selected.
    Box(
        modifier = Modifier
            .width(60.dp)
            .clip(shape)
            .then(
                if (isSelected) Modifier.border(1.dp, ColorPalette.SwatchA, shape)
                else Modifier
            )
            .background(container)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = char.toString(),
            color = Color.White.copy(alpha = if (isSelected) 1.0f else 0.3f),
            fontSize = 20.sp,
            fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
            textAlign = TextAlign.Center,
        )
    }
}

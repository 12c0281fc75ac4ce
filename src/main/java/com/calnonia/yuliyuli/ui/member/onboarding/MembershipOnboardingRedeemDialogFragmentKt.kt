/*
 * Bottom-sheet form that collects a 17-character membership redeem code and reports either a close
 * or a submit through its two callbacks. Every edit passes through sanitizeRedeemCode before it
 * reaches the remembered code state. Completeness is recomputed from that state's length on each
 * recomposition, and it drives both the confirm button's look and whether a tap submits. The close
 * and confirm controls each pair an AtomicBoolean gate with a coroutine that reopens it 500 ms
 * later, so a burst of taps fires its callback at most once per window.
 */
package com.calnonia.yuliyuli.ui.member.onboarding

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import app.ui.theme.ColorPalette
import app.ui.theme.XinYuTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Bottom-sheet form for entering a membership redeem code.
 */
@Composable
internal fun MembershipRedeemForm(onClose: () -> Unit, onSubmit: (String) -> Unit) {
    // Holds only sanitized text, because onValueChange stores the result of sanitizeRedeemCode:
    // uppercase ASCII letters and digits, at most 17 of them.
    var code by remember { mutableStateOf("") }
    // Exactly 17 is the only length that counts, since sanitizing caps input there; at 16
    // characters the button stays dimmed and a tap submits nothing.
    val complete = code.length == 17
    val fieldContainerColor = Color(0xFF252529)
    // The background is applied before the inset and IME paddings, so the sheet colour fills the
    // area behind the navigation bar and keyboard while the content is pushed above them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.bottom_sheet_dialog_bg))
            .navigationBarsPadding()
            .imePadding()
            .padding(horizontal = 30.dp, vertical = 0.dp)
            .padding(top = 10.dp, bottom = 20.dp),
    ) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top,
        ) {
            // The weight lets the title column take all leftover width, so the 30 dp close button
            // keeps its size when the text is long.
            Column(Modifier.weight(1f).padding(end = 12.dp)) {
                Text(
                    text = stringResource(R.string.new_user_membership_redeem_cta),
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                )
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(R.string.new_user_membership_redeem_dialog_hint),
                    color = ColorPalette.TextSecondary,
                    fontSize = 13.sp,
                    lineHeight = 18.sp,
                )
            }
            // Click guard: ignores further clicks for 500 ms after one is handled
            val closeClickEnabled = remember { AtomicBoolean(true) }
            // Remembered so that the same scope survives recomposition; the re-enable job resumes
            // on the main thread.
            val closeClickScope = remember { CoroutineScope(Dispatchers.Main) }
            // Passing this source with a null indication removes the ripple from the close button.
            val closeInteractionSource = remember { MutableInteractionSource() }
            Box(
                Modifier
                    .size(30.dp)
                    .clip(CircleShape)
                    .background(Color(0xFF3A3A40))
                    .clickable(interactionSource = closeInteractionSource, indication = null) {
                        // Only the tap that flips the flag from true to false calls onClose; taps
                        // in the next 500 ms read false and are dropped until the launched job
                        // sets the flag back to true.
                        if (closeClickEnabled.compareAndSet(true, false)) {
                            onClose()
                            closeClickScope.launch {
                                delay(500L)
                                closeClickEnabled.set(true)
                            }
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.Close, null, Modifier.size(20.dp), tint = Color.White.copy(alpha = 0.85f))
            }
        }
        Spacer(Modifier.height(18.dp))
        // The visual transformation changes only how the value is drawn; code itself keeps the
        // sanitized characters, so the length check and submit see no display formatting.
        TextField(
            value = code,
            onValueChange = { code = sanitizeRedeemCode(it) },
            modifier = Modifier.fillMaxWidth(),
            placeholder = {},
            trailingIcon = {
                if (code.isNotEmpty()) {
                    // Shown only while there is text; tapping it empties code, which also turns
                    // complete back to false.
                    Icon(
                        Icons.Filled.Clear, null,
                        Modifier.clickable { code = "" }.padding(end = 4.dp),
                        tint = Color.White.copy(alpha = 0.6f),
                    )
                }
            },
            visualTransformation = CardNumberVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii),
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = TextFieldDefaults.colors(
                focusedTextColor = Color.White,
                unfocusedTextColor = Color.White,
                focusedContainerColor = fieldContainerColor,
                unfocusedContainerColor = fieldContainerColor,
                disabledContainerColor = fieldContainerColor,
                cursorColor = ColorPalette.Accent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent,
                focusedPlaceholderColor = ColorPalette.TextSecondary,
                unfocusedPlaceholderColor = ColorPalette.TextSecondary,
            ),
        )
        Spacer(Modifier.height(18.dp))
        // A separate gate, scope and source from the close button, so a lockout on one control
        // never blocks the other.
        val confirmClickEnabled = remember { AtomicBoolean(true) }
        val confirmClickScope = remember { CoroutineScope(Dispatchers.Main) }
        val confirmInteractionSource = remember { MutableInteractionSource() }
        Text(
            text = stringResource(R.string.new_user_membership_redeem_dialog_confirm),
            color = if (complete) Color.White else Color.White.copy(alpha = 0.45f),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(if (complete) ColorPalette.Accent else Color(0x44FFFFFF))
                .clickable(interactionSource = confirmInteractionSource, indication = null) {
                    // The gate closes even when the code is incomplete, so a tap on the dimmed
                    // button still starts a 500 ms lockout without calling onSubmit.
                    if (confirmClickEnabled.compareAndSet(true, false)) {
                        // The sanitized code holds no whitespace, so trim returns it unchanged and
                        // onSubmit gets the full 17 characters.
                        if (complete) onSubmit(code.trim())
                        confirmClickScope.launch {
                            delay(500L)
                            confirmClickEnabled.set(true)
                        }
                    }
                }
                .padding(vertical = 14.dp),
        )
        Spacer(Modifier.height(12.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // The small top padding lines the glyph up with the footer text, which is offset by 2
            // dp.
            Text("ⓘ", color = ColorPalette.TextSecondary, fontSize = 12.sp, modifier = Modifier.padding(start = 0.dp, top = 1.dp, end = 4.dp))
            Text(
                text = stringResource(R.string.new_user_membership_redeem_dialog_footer),
                color = ColorPalette.TextSecondary,
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
                lineHeight = 15.sp,
                modifier = Modifier.padding(top = 2.dp),
            )
        }
    }
}

/**
 * Renders the form on a dark 390 by 520 dp canvas so the white text stays visible.
 */
@Preview(name = "填写会员卡密 · 底部弹窗", showBackground = true, backgroundColor = 0xFF121212, widthDp = 390, heightDp = 520)
@Composable
private fun MembershipRedeemFormPreview() {
    XinYuTheme {
        MembershipRedeemForm(onClose = {}, onSubmit = {})
    }
}

/**
 * Keeps only ASCII digits and letters, upper-casing letters, and stops at 17 characters.
 */
fun sanitizeRedeemCode(raw: String): String {
    // The initial capacity matches the 17-character cap, so the builder never has to grow.
    val builder = StringBuilder(17)
    for (ch in raw) {
        // Checked before each append, so the loop ends once 17 characters are kept; for 20 valid
        // characters only the first 17 survive.
        if (builder.length >= 17) {
            break
        }
        // With no else branch, every other character is dropped without error, including spaces,
        // dashes and non-ASCII letters or digits such as full-width ones.
        when (ch) {
            in '0'..'9' -> builder.append(ch)
            in 'a'..'z' -> builder.append(ch.uppercaseChar())
            in 'A'..'Z' -> builder.append(ch)
        }
    }
    // Input that is empty or holds no accepted characters yields an empty string, which the form
    // treats as incomplete.
    return builder.toString()
}

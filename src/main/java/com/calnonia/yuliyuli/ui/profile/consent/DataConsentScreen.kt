/*
 * Full-screen data consent page with display modes chosen from dataConsentRsp and loadFailed. With
 * a response, its title, content and button labels are shown, each falling back to a built-in
 * string when blank, and two buttons call onDisagree and onAgree. Without a response, a single
 * button calls onRetry, and loadFailed only decides which fallback title and body appear. The
 * caller owns all state and supplies the callbacks.
 */
package com.calnonia.yuliyuli.ui.profile.consent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import com.calnonia.yuliyuli.data.bean.DataConsentRsp

// Kotlin form of DataConsentComposables.java (compiled Compose output that javac cannot compile).

/** Title, scrollable text and two buttons; with no response, fallback text and a single retry button. */
@Composable
fun DataConsentScreen(
    dataConsentRsp: DataConsentRsp?,
    loadFailed: Boolean,
    onDisagree: () -> Unit,
    onAgree: () -> Unit,
    onRetry: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().background(ColorPalette.Background).statusBarsPadding().navigationBarsPadding()
            .padding(horizontal = 24.dp),
    ) {
        // A blank server title counts as missing. The fallback then depends on loadFailed, so a
        // null response that has not failed still shows a title.
        val title = dataConsentRsp?.title?.takeIf { it.isNotBlank() }
            ?: if (loadFailed) "\u52a0\u8f7d\u5931\u8d25" else "\u5355\u72ec\u660e\u793a\u6388\u6743\u544a\u77e5"
        Text(
            text = title, modifier = Modifier.fillMaxWidth().padding(top = 68.dp), color = Color.White, fontSize = 20.sp,
            fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center, lineHeight = 26.sp,
        )
        // weight(1f) gives the text box all the height left between the title and the buttons, so
        // long content scrolls inside it while the buttons stay fixed.
        Box(modifier = Modifier.weight(1f).fillMaxWidth().padding(top = 28.dp, bottom = 24.dp)) {
            val content = dataConsentRsp?.content ?: ""
            Text(
                text = if (content.isBlank()) (if (loadFailed) "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5" else "") else content,
                modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
                color = Color.White, fontSize = 14.sp, lineHeight = 23.sp,
            )
        }
        Row(modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp), horizontalArrangement = Arrangement.spacedBy(18.dp)) {
            // The disagree button exists only when there is a response, so the no-response mode
            // offers just the retry button.
            if (dataConsentRsp != null) {
                DataConsentActionButton(
                    dataConsentRsp.disagreeButton?.takeIf { it.isNotBlank() } ?: "\u4e0d\u540c\u610f",
                    Color.White, ColorPalette.Accent, Modifier.weight(1f), onDisagree,
                )
            }
            // This one button serves both modes. With no response it is retry, at weight 1f,
            // filling the row alone. Otherwise it is agree, at 1.48f beside disagree's 1f, taking
            // about 60% of the row after the 18 dp gap.
            DataConsentActionButton(
                if (dataConsentRsp == null) "\u91cd\u8bd5" else dataConsentRsp.agreeButton?.takeIf { it.isNotBlank() } ?: "\u540c\u610f\u5e76\u7ee7\u7eed",
                ColorPalette.Accent, Color.White, Modifier.weight(if (dataConsentRsp == null) 1f else 1.48f),
                if (dataConsentRsp == null) onRetry else onAgree,
            )
        }
    }
}

@Composable
private fun RowScope.DataConsentActionButton(text: String, backgroundColor: Color, textColor: Color, modifier: Modifier, onClick: () -> Unit) {
    // The height and rounded clip come before background and clickable, so the colour and the
    // ripple follow the rounded shape.
    Box(
        modifier = modifier.height(44.dp).clip(RoundedCornerShape(8.dp)).background(backgroundColor).clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Labels stay on one line and are ellipsised, so a long server label is cut off rather
        // than growing the button.
        Text(
            text = text, color = textColor, fontSize = 15.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1,
        )
    }
}

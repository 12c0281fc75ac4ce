/*
 * Lays out the profile edit form as a Scaffold whose top bar, bottom save button and content all
 * report user actions through the one onIntent callback, while state only supplies what to draw.
 * Picked avatar images become UpdateAvatar actions before they reach onIntent, and the birthday
 * picker is opened through its own callback rather than an action. The screen keeps no form state
 * of its own, so a change shows only when the caller passes in a new ProfileEditState.
 */
package com.calnonia.yuliyuli.ui.profile.edit

import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.compose.ext.PressGestureHandler
import app.ui.theme.ColorPalette

import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.utils.rememberImagePicker

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Profile edit screen: form UI and field interactions (avatar, nickname, gender, birthday,
 * MBTI, world identity). [state] drives rendering; [onIntent] receives [ProfileEditAction]s.
 */
@Composable
fun ProfileEditScreen(
    state: ProfileEditState,
    onIntent: (ProfileEditAction) -> Unit,
    onOpenBirthdayPicker: () -> Unit,
) {
    // Keyed on onIntent so the picker callback is rebuilt only when the caller passes a new
    // onIntent; a null Uri sends nothing, otherwise the Uri's string form becomes the new avatar
    // value.
    val onImagePicked = remember(onIntent) {
        { uri: Uri? -> if (uri != null) onIntent(UpdateAvatar(uri.toString())) }
    }
    // The picker is handed to the content area as store; this screen itself never launches it.
    val imagePicker = rememberImagePicker(onImagePicked)

    // The save button's enabled flag comes straight from state.btnEnable, so whatever produces the
    // state decides when saving is allowed.
    Scaffold(
        containerColor = ColorPalette.SwatchF,
        topBar = { ProfileEditTopBar(onBack = { onIntent(ProfileEditAction.BackClick.INSTANCE) }) },
        bottomBar = {
            ProfileEditBottomBar(
                enabled = state.btnEnable,
                onClick = { onIntent(ProfileEditAction.SaveClick.INSTANCE) },
            )
        },
        content = { paddingValues ->
            ProfileEditContent(
                innerPadding = paddingValues,
                uiState = state,
                onEvent = onIntent,
                store = imagePicker,
                onClose = onOpenBirthdayPicker,
            )
        },

        )
}

/**
 * The 46 dp bar height sits below the status bar inset, because statusBarsPadding comes before
 * height in the modifier chain.
 */
@Composable
private fun ProfileEditTopBar(onBack: () -> Unit) {
    Box(
        modifier = Modifier
            .statusBarsPadding()
            .fillMaxWidth()
            .height(46.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            stringResource(R.string.profile_edit_title),
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold
            ),
        )

        // Remembered so the same lock, scope and interaction source survive recomposition and are
        // shared by every click on the back icon; the lock starts as true.
        val interceptorLocked = remember { AtomicBoolean(true) }
        val coroutineScope = remember { CoroutineScope(Dispatchers.Main) }
        val interactionSource = remember { MutableInteractionSource() }

        // With indication set to null, pressing the back icon shows no ripple, and onBack is
        // reached only through PressGestureHandler, whose first action is empty.
        Image(
            painter = painterResource(R.drawable.common_ic_toolbar_back),
            contentDescription = stringResource(R.string.toolbar_back),
            modifier = Modifier
                .padding(start = 16.dp)
                .size(36.dp)
                .align(Alignment.CenterStart)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    // Guarded click handler with a 500 ms window
                    onClick = PressGestureHandler(
                        {},
                        interceptorLocked,
                        { onBack() },
                        coroutineScope,
                        500L
                    )
                ),

            )
    }
}

@Composable
private fun ProfileEditBottomBar(
    enabled: Boolean,
    onClick: () -> Unit
) {
    // The 83.5 dp padding on each side sets the save button's width, since the button fills
    // whatever width is left.
    Column(
        // 设置为底部固定宽度，高度自适应，水平和垂直方向上排列在首部
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(
                start = 83.5.dp,
                top = 15.dp,
                end = 83.5.dp,
                bottom = 20.dp
            ),
        horizontalAlignment = Alignment.Start
    ) {

        // Disabled colours match the enabled ones, so the 0.35 alpha is the only visual sign that
        // saving is unavailable, while enabled also blocks clicks.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (!enabled) 0.35f else 1f)
                .height(46.dp),
            enabled = enabled,
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ColorPalette.SwatchA,
                contentColor = Color.White,
                disabledContainerColor = ColorPalette.SwatchA,
                disabledContentColor = Color.White,
            ),
            content = {
                Text(stringResource(R.string.profile_edit_save))
            },
            )
    }

}

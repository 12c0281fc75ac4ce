/*
 * Renders a screen for editing a single-line name: a top bar with back and save actions, a text
 * field, and a length counter. Data comes in through ProfileNameEditState, which holds the draft,
 * optional title and save-label overrides, and maxLength. Each user action goes out through
 * onIntent: DraftChanged on every edit, CancelNameEvent on back, and SaveNameEvent on save. The
 * field keeps its own TextFieldValue for text and selection, and replaces it only when the
 * incoming draft text differs. On first composition the field is focused and the keyboard is
 * shown.
 */
package com.calnonia.yuliyuli.ui.profile.name

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.ui.city.planet.clipWithRadius

import app.ui.theme.ColorPalette

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds no screen state of its own; each callback is guarded by its own flag, so onBack and
 * onSaveConfirm each fire at most once per 500 ms window.
 */
@Composable
private fun NameEditTopBar(
    title: String,
    saveLabel: String,
    onBack: () -> Unit,
    onSaveConfirm: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(horizontal = 16.dp)
            .height(46.dp),
    ) {
        // Left: back icon; further taps are ignored for 500 ms after one goes through
        val backClickEnabled = remember { AtomicBoolean(true) }
        // The scope is remembered so the same scope is reused across recompositions, and its
        // re-enable job resumes on the main thread, where the click handler also runs.
        val backClickScope = remember { CoroutineScope(Dispatchers.Main) }
        Image(
            painter = painterResource(DrawableRes.common_ic_toolbar_back),
            contentDescription = stringResource(StringResources.toolbar_back),
            modifier = Modifier
                .size(36.dp)
                .align(Alignment.CenterStart)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // getAndSet(false) reads and clears the flag in one step, so only the first
                    // tap in a window passes. For example, with taps at 0 ms, 200 ms and 600 ms,
                    // the first calls onBack, the second is dropped, and the third passes again.
                    if (backClickEnabled.getAndSet(false)) {
                        onBack()
                        // The timer starts only after a tap is accepted, so the 500 ms window is
                        // measured from the tap that went through.
                        backClickScope.launch {
                            delay(500L)
                            backClickEnabled.set(true)
                        }
                    }
                },
        )

        // Center title
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            ),
        )

        // Right: save button, debounced like the back icon
        val saveClickEnabled = remember { AtomicBoolean(true) }
        val saveClickScope = remember { CoroutineScope(Dispatchers.Main) }
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .size(width = 54.dp, height = 30.dp)
                .clipWithRadius(8)
                .background(ColorPalette.SwatchA)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // This flag is separate from the back icon's, so a recent back tap does not
                    // block save, and the reverse also holds.
                    if (saveClickEnabled.getAndSet(false)) {
                        onSaveConfirm()
                        saveClickScope.launch {
                            delay(500L)
                            saveClickEnabled.set(true)
                        }
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = saveLabel,
                style = TextStyle(
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                ),
            )
        }
    }
}

/**
 * Handles the name edit screen within the application.
 */
@Composable
fun ProfileNameEditScreen(
    state: ProfileNameEditState,
    onIntent: (ProfileNameEditIntent) -> Unit,
) {
    // The draft is read once per recomposition. The counter and the sync effect's key both use
    // this value.
    val draft = state.draft
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }

    // The Unit key makes this run once, when the screen enters composition. By then the
    // focusRequester is attached to the BasicTextField below. If the keyboard controller is null,
    // only focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    // The children stack in order, so the full-size tap catcher lies beneath the Column. Taps on
    // the top bar or the field reach those elements, and only taps elsewhere reach the catcher.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.PageBackground),
    ) {
        // Tapping outside the input clears focus and hides the keyboard
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    // Clearing focus ends the field's editing session. The keyboard is then also
                    // hidden explicitly, unless the controller is null.
                    focusManager.clearFocus()
                    keyboardController?.hide()
                },
        )

        // The title and save label fall back to string resources only when their override is null;
        // an empty-string override is shown as an empty string.
        Column(modifier = Modifier.fillMaxSize()) {
            // Top bar with back + save
            NameEditTopBar(
                title = state.toolbarTitleOverride ?: stringResource(StringResources.profile_name_edit_title),
                saveLabel = state.saveButtonLabelOverride ?: stringResource(StringResources.select_group_friends_action_done),
                onBack = { onIntent(CancelNameEvent) },
                onSaveConfirm = { onIntent(SaveNameEvent) },
            )
            Spacer(modifier = Modifier.height(15.dp))

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The initial value puts the cursor at the end, so a draft of "Ann" gets
                // TextRange(3). There is no remember key, so this value is kept when the draft
                // changes, and the effect below decides whether to replace it.
                var textFieldValue by remember { mutableStateOf(TextFieldValue(draft, TextRange(draft.length))) }

                // Keep the field in sync with the state's draft; it is only replaced when the text differs,
                // so the cursor is left alone while typing
                LaunchedEffect(draft) {
                    // When an edit starts in this field, DraftChanged makes the state echo the
                    // same text, so nothing is replaced and the user's cursor stays put. When the
                    // state supplies different text, the field is rebuilt and the cursor moves to
                    // the end of the new text.
                    if (textFieldValue.text != state.draft) {
                        textFieldValue = TextFieldValue(state.draft, TextRange(state.draft.length))
                    }
                }

                // Rounded container wrapping the input field
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clipWithRadius(12)
                        .background(ColorPalette.InputBackground)
                        .padding(horizontal = 16.dp, vertical = 15.dp),
                ) {
                    // onValueChange stores the whole value, text and selection, locally before
                    // reporting the text alone. Without the local store, cursor moves that leave
                    // the text unchanged would be lost on the next recomposition.
                    BasicTextField(
                        value = textFieldValue,
                        onValueChange = {
                            textFieldValue = it
                            onIntent(DraftChanged(it.text))
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .focusRequester(focusRequester),
                        singleLine = true,
                        textStyle = TextStyle(
                            color = Color.White,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Normal,
                        ),
                        cursorBrush = SolidColor(Color.White),
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                        ),
                        decorationBox = { innerTextField ->
                            androidx.compose.foundation.layout.Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(12.5.dp),
                            ) {
                                // The placeholder check reads state.draft, not the local field
                                // text, so the hint depends on the state having received the
                                // latest DraftChanged.
                                if (state.draft.isEmpty()) {
                                    Text(
                                        text = stringResource(com.calnonia.yuliyuli.R.string.profile_name_edit_placeholder),
                                        color = Color.White.copy(alpha = 0.3f),
                                        fontSize = 14.sp,
                                    )
                                }
                                // The inner field is drawn after the placeholder in the same Box,
                                // so the cursor and text are drawn on top of the hint.
                                innerTextField()
                            }
                        },
                    )
                }

                // The counter below formats draft.length against state.maxLength; a 5-character
                // draft with a maxLength of 20 passes 5 and 20 to the resource. Nothing on this
                // screen limits input to maxLength; the value is only displayed.
                Spacer(modifier = Modifier.height(6.dp))

                // Character counter aligned to trailing
                Text(
                    text = stringResource(
                        StringResources.profile_name_edit_counter,
                        draft.length,
                        state.maxLength,
                    ),
                    modifier = Modifier.align(Alignment.End),
                    style = TextStyle(
                        color = Color.White.copy(alpha = 0.4f),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal,
                    ),
                )
            }
        }
    }
}

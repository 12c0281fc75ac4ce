/*
 * Draws a bottom-sheet birth-year picker over a dimmed full-screen scrim. Tapping the backdrop
 * dismisses it, and the sheet holds a title, a divider, the year wheel and Cancel/Confirm buttons.
 * The caller owns the wheel's LazyListState, fling behavior and selectedIndex, so scroll position
 * and selection survive recomposition. Cancel and the backdrop go straight to onDismiss. Confirm
 * hands the list state, years, both callbacks and selectedIndex to a SessionActionCallback.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import app.ui.theme.ColorPalette
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.city.planet.clipWithRadius
import com.calnonia.yuliyuli.ui.session.SessionActionCallback

/**
 * selectedIndex is a caller-supplied state object. It is not read here and is passed only to the
 * confirm handler.
 */
@Composable
fun BirthYearPickerContent(
    onDismiss: () -> Unit,
    years: List<Int>,
    listState: LazyListState,
    flingBehavior: FlingBehavior,
    itemHeightPx: Int,
    onYearSelected: (Int) -> Unit,
    selectedIndex: MutableIntState,
) {
    // Window of the hosting dialog, if any
    val dialogWindow = (LocalView.current.parent as? DialogWindowProvider)?.window
    // The setup object is rebuilt only when the hosting dialog window changes, and SideEffect runs
    // it after every successful composition. dialogWindow is null when this view's parent is not a
    // DialogWindowProvider.
    SideEffect(remember(dialogWindow) { WindowSetup(dialogWindow, 0) })

    // Children stack in declaration order, so the sheet Column sits above the dismiss layer and
    // gets touches inside its bounds first.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.6f)),
    ) {
        // Tapping outside the sheet dismisses the dialog
        Box(
            Modifier
                .matchParentSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onDismiss() },
        )

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth(1f)
                .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                .background(ColorPalette.SwatchH)
                // Consumes taps so they don't reach the dismiss layer
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {},
        ) {
            // The title and both button labels come from string resources.
            Text(
                text = stringResource(R.string.profile_picker_select_birth_year),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )

            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                thickness = 0.5.dp,
                color = Color.White.copy(alpha = 0.1f)
            )

            // The wheel and the confirm handler receive the same listState instance, so both work
            // from one scroll position. The wheel box is WheelHeight tall inside 16dp of vertical
            // padding.
            YearWheelColumn(
                years,
                listState,
                flingBehavior,
                itemHeightPx,
                Modifier
                    .fillMaxWidth(1f)
                    .padding(vertical = 16.dp)
                    .height(WheelHeight),
            )

            // navigationBarsPadding keeps the buttons above the system navigation bar. The two
            // weight(1f) buttons split the width left after 71.5dp side padding and the 16dp gap.
            // For example, on a 360dp-wide screen each button is (360 - 143 - 16) / 2 = 100.5dp.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .navigationBarsPadding()
                    .padding(horizontal = 71.5.dp, vertical = 28.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Cancel only invokes onDismiss and leaves selectedIndex and onYearSelected
                // untouched.
                Box(
                    Modifier
                        .weight(1f)
                        .height(40.dp)
                        .clipWithRadius(8.dp)
                        .border(
                            width = 0.5.dp,
                            color = Color.White.copy(alpha = 0.6f),
                            shape = RoundedCornerShape(8.dp),
                        )
                        .background(Color.White)
                        .clickable { onDismiss() },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.chat_leave_invitation_cancel),
                        color = ColorPalette.SwatchA,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }

                // Unlike the scrim and sheet layers, Confirm keeps clickable's default indication.
                Box(
                    Modifier
                        .weight(1f)
                        .height(40.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(ColorPalette.SwatchA)
                        .clickable(
                            onClick = remember(listState, years, onYearSelected, onDismiss) {
                                // The handler is rebuilt when listState, years, onYearSelected or
                                // onDismiss change. selectedIndex is passed in but is not a
                                // remember key, so swapping in a new state object alone keeps the
                                // earlier handler.
                                SessionActionCallback(listState, years, onYearSelected, onDismiss, selectedIndex, 1)
                            },
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.confirm_dialog_confirm_btn),
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

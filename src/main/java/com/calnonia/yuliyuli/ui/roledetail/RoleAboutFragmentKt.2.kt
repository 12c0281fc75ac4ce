package com.calnonia.yuliyuli.ui.roledetail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import com.calnonia.yuliyuli.StringResources

object RoleAboutFragmentKt {

    // Moments card of the role about screen: an entry box when empty, a loading indicator, or the list of moments.
    @Composable
    fun RoleAboutMomentsCard(moments: List<MomentItem>?, onMomentsClick: () -> Unit, onMomentCommentClick: (MomentItem) -> Unit = {}, onMomentThumbUpClick: (Int) -> Unit = {},
        onMomentExposureClick: (Int) -> Unit = {}, onMomentAvatarClick: (MomentItem) -> Unit = {}, onMomentResourceClick: (Int, String) -> Unit = { _, _ -> }, onMomentFollowClick: (Int) -> Unit = {},
        showSectionHeader: Boolean = true, isLoadingMoments: Boolean = false, isLoadingMoreMoments: Boolean = false, isEndReached: Boolean = true,
        showEmptyAsEntry: Boolean = false, showLoadingAsSkeleton: Boolean = false, onMomentMoreClick: (Int) -> Unit = {}, showAt: Boolean = true, modifier: Modifier = Modifier
    ): Unit {
        val isEmpty = moments == null || moments.isEmpty()
        // With showEmptyAsEntry, an empty or null list replaces the whole card with a bare entry
        // box that has no header, no clip and no background.
        if (showEmptyAsEntry && isEmpty) {
            // The tap target is dropped while loading, so onMomentsClick cannot fire again during
            // a load in progress.
            Box(
                modifier = modifier.fillMaxWidth().then(if (!isLoadingMoments) Modifier.clickable(onClick = onMomentsClick) else Modifier), 
                contentAlignment = Alignment.Center
            ) {
                if (isLoadingMoments) {
                    CircularProgressIndicator(Modifier.size(28.dp), ColorPalette.Accent, strokeWidth = 2.dp)
                } else {
                    RoleDetailCardCommon.InteractiveEmptyState()
                }
            }
        } else {
            val bgColor = RoleDetailCardCommon.backgroundColor
            // The card is clickable only when it is empty and not loading. A populated card leaves
            // taps to its items.
            Column(
                modifier = modifier.fillMaxWidth().clip(RoundedCornerShape(RoleDetailCardCommon.defaultPadding)).background(bgColor).then(if (isEmpty && !isLoadingMoments) Modifier.clickable(onClick = onMomentsClick) else Modifier), 
                verticalArrangement = Arrangement.Top, 
                horizontalAlignment = Alignment.Start
            ) {
                // Hiding the header leaves the loading indicator and empty hint inside the clipped
                // background.
                if (showSectionHeader) {
                    Box(
                        modifier = Modifier.padding(start = 10.dp, top = 10.dp), 
                        contentAlignment = Alignment.TopStart
                    ) {
                        val headerTitle = androidx.compose.ui.res.stringResource(StringResources.role_about_moments)
                        RoleDetailCardCommon.RoleDetailSectionHeader(headerTitle)
                    }
                }
                val momentsState = isLoadingMoments
                // Loading takes precedence over both the empty hint and any moments already held,
                // so the list is hidden while isLoadingMoments is true.
                if (momentsState) {
                    Box(
                        modifier = Modifier.fillMaxWidth().padding(vertical = 24.dp), 
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(Modifier.size(28.dp), ColorPalette.Accent, strokeWidth = 2.dp)
                    }
                } else if (isEmpty) {
                    RoleDetailCardCommon.RoleDetailCardEmptyHintTopSpacer()
                    val emptyMsg = androidx.compose.ui.res.stringResource(StringResources.role_about_no_moments)
                    RoleDetailCardCommon.RoleDetailCardEmptyHint(emptyMsg)
                } else {
                    // The two layouts differ in spacing. The first is compact and inset, with 8dp
                    // only between items, so 3 items give 2 gaps. The second puts 12dp before
                    // every item and a divider after every item, the last one included.
                    if (showLoadingAsSkeleton) {
                        Column(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 10.dp).background(Color(4279308561L)),
                            verticalArrangement = Arrangement.Top, 
                            horizontalAlignment = Alignment.Start
                        ) {
                            // moments cannot be null here: this branch runs only when isEmpty is
                            // false, and isEmpty is true for null as well as for an empty list.
                            moments!!.forEachIndexed { index, moment ->
                                if (index > 0) {
                                    Spacer(Modifier.size(8.dp))
                                }
                                // Index-based callbacks get the position in this list, not a
                                // moment id. onMomentAvatarClick is passed twice: once as-is and
                                // once bound to this moment.
                                MomentItemContent(
                                    moment, 
                                    { onMomentCommentClick(moment) }, 
                                    { onMomentThumbUpClick(index) }, 
                                    { onMomentExposureClick(index) }, 
                                    onMomentAvatarClick, 
                                    { value: String -> onMomentResourceClick(index, value) }, 
                                    { onMomentAvatarClick(moment) }, 
                                    { onMomentFollowClick(index) }, 
                                    { onMomentMoreClick(index) }, 
                                    showAt,
                                    compact = true
                                )
                            }
                            // The footer rows are independent of each other, so this loading row
                            // and the text below can appear together.
                            if (isLoadingMoreMoments) {
                                Row(
                                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp), 
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    CircularProgressIndicator(Modifier.size(22.dp), ColorPalette.Accent, strokeWidth = 2.dp)
                                    Spacer(Modifier.size(10.dp))
                                    val loadingMsg = androidx.compose.ui.res.stringResource(StringResources.role_about_moments_loading_more)
                                    Text(text = loadingMsg, color = ColorPalette.TextSecondary, fontSize = 12.sp)
                                }
                            }
                            if (!isEndReached) {
                                val endMsg = androidx.compose.ui.res.stringResource(StringResources.role_about_moments_no_more)
                                Text(
                                    text = endMsg, 
                                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp), 
                                    color = ColorPalette.TextSecondary, 
                                    fontSize = 12.sp, 
                                    textAlign = androidx.compose.ui.text.style.TextAlign.Center
                                )
                            }
                        }
                    } else {
                        // moments cannot be null here: this branch runs only when isEmpty is
                        // false, and isEmpty is true for null as well as for an empty list.
                        moments!!.forEachIndexed { index, moment ->
                            Spacer(Modifier.size(12.dp))
                            MomentItemContent(
                                moment, 
                                { onMomentCommentClick(moment) }, 
                                { onMomentThumbUpClick(index) }, 
                                { onMomentExposureClick(index) }, 
                                onMomentAvatarClick, 
                                { value: String -> onMomentResourceClick(index, value) }, 
                                { onMomentAvatarClick(moment) }, 
                                { onMomentFollowClick(index) }, 
                                { onMomentMoreClick(index) }, 
                                showAt,
                                compact = false
                            )
                            // The divider is 1dp tall, inset 12dp on each side, and drawn in white
                            // at 8% alpha.
                            Box(
                                modifier = Modifier.padding(horizontal = 12.dp).fillMaxWidth().padding(top = 12.dp).height(1.dp).background(Color.White.copy(alpha = 0.08f))
                            )
                        }
                        // The footer rows are independent of each other, so this loading row and
                        // the text below can appear together.
                        if (isLoadingMoreMoments) {
                            Row(
                                modifier = Modifier.fillMaxWidth().padding(top = 16.dp), 
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                CircularProgressIndicator(Modifier.size(22.dp), ColorPalette.Accent, strokeWidth = 2.dp)
                                Spacer(Modifier.size(10.dp))
                                val loadingMsg = androidx.compose.ui.res.stringResource(StringResources.role_about_moments_loading_more)
                                Text(text = loadingMsg, color = ColorPalette.TextSecondary, fontSize = 12.sp)
                            }
                        }
                        if (!isEndReached) {
                            val endMsg = androidx.compose.ui.res.stringResource(StringResources.role_about_moments_no_more)
                            Text(
                                text = endMsg, 
                                modifier = Modifier.fillMaxWidth().padding(top = 16.dp), 
                                color = ColorPalette.TextSecondary, 
                                fontSize = 12.sp, 
                                textAlign = androidx.compose.ui.text.style.TextAlign.Center
                            )
                        }
                    }
                }
            }
        }
    }
}

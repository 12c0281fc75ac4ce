/*
 * Draws a role's relationship card in Compose: a loading spinner, a retry button, or two sections
 * that list unlocked relationships and locked placeholder slots. RoleFriendsScreen picks the case
 * from RoleDetailState. It maps each userCharacterRelations entry of the detail into an
 * UnlockedRelationshipItem and turns lockedCharacterRelationCount into that many
 * LockedRelationshipSlot entries. RoleFriendsContent draws the rounded dark background and passes
 * the lists to RoleFriendsRelationshipsCard, which marks the unlocked item whose id matches the
 * trimmed selected id and builds one row per entry. Taps go back to the caller through onSelect or
 * onOpen, and each row drops repeat taps for 500 ms using a flag and coroutine scope it remembers
 * for itself.
 */
package com.calnonia.yuliyuli.ui.roledetail

import com.calnonia.yuliyuli.ui.roledetail.RoleDetailCardCommon.RoleDetailCardEmptyHint
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailCardCommon.RoleDetailCardEmptyHintTopSpacer
import com.calnonia.yuliyuli.ui.roledetail.RoleDetailCardCommon.RoleDetailSectionHeader
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui.theme.ColorPalette
import app.ui.theme.XinYuTheme
import id.RoleDetailState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wraps the relationship sections in a card. Selection is not held here: the caller passes
 * selectedId back in after handling onSelect.
 */
@Composable
fun RoleFriendsContent(
    unlocked: List<UnlockedRelationshipItem>,
    lockedSlots: List<LockedRelationshipSlot>,
    modifier: Modifier = Modifier,
    selectedId: String = "",
    onSelect: (UnlockedRelationshipItem) -> Unit = {},
    onOpen: () -> Unit = {},
) {
    // Padding comes before clip and background, so the 8 dp top and 16 dp end gaps stay outside
    // the dark fill. Clipping before background makes the fill take the shape with a square
    // top-left corner. The 272 dp minimum height keeps the card from shrinking when both sections
    // only show empty hints.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 272.dp)
            .padding(
                top = 8.dp,
                end = 16.dp,
            )
            .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 16.dp, bottomEnd = 16.dp, bottomStart = 16.dp))
            .background(colorResource(R.color.ucrop_color_ebony_clay)),
        horizontalAlignment = Alignment.Start,
    ) {
        RoleFriendsRelationshipsCard(
            unlocked = unlocked,
            lockedSlots = lockedSlots,
            selectedId = selectedId,
            onSelect = onSelect,
            onOpen = onOpen,
        )
    }
}

/**
 * One unlocked item with hasRelationChange set, so the row shows both the background image and the
 * badge. Its empty avatarUrl leaves only the grey circle.
 */
@Preview(showBackground = true, backgroundColor = 0xFF1A1A1A)
@Composable
private fun RoleFriendsContentPreview() {
    XinYuTheme {
        RoleFriendsContent(
            unlocked = listOf(
                UnlockedRelationshipItem(
                    itemId = "1",
                    avatarUrl = "",
                    name = "Sample",
                    relationTag = "Friend",
                    description = "Description",
                    hasRelationChange = true,
                ),
            ),
            lockedSlots = List(2) { LockedRelationshipSlot("locked_$it") },
        )
    }
}

/**
 * With no unlocked items, the first section shows its empty hint while the locked section still
 * lists two rows.
 */
@Preview(showBackground = true, backgroundColor = 0xFF1A1A1A)
@Composable
private fun RoleFriendsContentEmptyUnlockedPreview() {
    XinYuTheme {
        RoleFriendsContent(
            unlocked = emptyList(),
            lockedSlots = List(2) { LockedRelationshipSlot("locked_$it") },
        )
    }
}

/** Unlocked and locked relationship sections: padding 16,20 + [RoleDetailSectionHeader]. */
@Composable
fun RoleFriendsRelationshipsCard(
    unlocked: List<UnlockedRelationshipItem>,
    lockedSlots: List<LockedRelationshipSlot>,
    modifier: Modifier = Modifier,
    selectedId: String = "",
    onSelect: (UnlockedRelationshipItem) -> Unit = {},
    onOpen: () -> Unit = {},
) {
    // Trimming lets a padded selection still match, so " 7 " selects itemId "7". The item ids
    // themselves are compared untrimmed.
    val trimmedSelect = selectedId.trim()
    Column(
        modifier =modifier.padding(horizontal = 16.dp, vertical = 20.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.Start,
    ) {
        RoleDetailSectionHeader(stringResource(R.string.role_friends_unlocked_section))
        if (unlocked.isEmpty()) {
            RoleDetailCardEmptyHintTopSpacer()
            RoleDetailCardEmptyHint(stringResource(R.string.role_friends_no_locked))
        } else {

            // Each row gets a 12 dp spacer above it, so the first row also sits 12 dp below the
            // section header.
            unlocked.forEach { item ->
                androidx.compose.foundation.layout.Spacer(Modifier.size(12.dp))
                // A blank selectedId trims to empty and selects nothing, even an item whose own
                // itemId is empty.
                val isSelected = trimmedSelect.isNotEmpty() &&
                        item.itemId == trimmedSelect
                UnlockedRelationshipRow(
                    item = item,
                    isSelected = isSelected,
                    onClick = { onSelect(item) },
                )
            }
        }
        // The 20 dp gap between the sections is added whether or not the unlocked list was empty.
        androidx.compose.foundation.layout.Spacer(Modifier.size(20.dp))
        RoleDetailSectionHeader(stringResource(R.string.role_friends_locked_section))
        if (lockedSlots.isEmpty()) {
            RoleDetailCardEmptyHintTopSpacer()
            RoleDetailCardEmptyHint(stringResource(R.string.role_friends_no_locked))
        } else {


            // Only the number of slots matters here: the slot values are not read, and every
            // locked row calls the same onOpen.
            lockedSlots.forEach {
                androidx.compose.foundation.layout.Spacer(
                    Modifier.size(12.dp),
                )
                LockedRelationshipRow(
                    onClick = onOpen,
                )
            }
        }

    }
}

/**
 * Chooses between spinner, retry and content from the load flags and whether a detail is present,
 * and converts the detail into the row models RoleFriendsContent takes.
 */
@Composable
internal fun RoleFriendsScreen(
    state: RoleDetailState,
    selectedRelatedCharacterId: String,
    onRetry: (Boolean) -> Unit,
    onSelectRelatedCharacter: (UnlockedRelationshipItem) -> Unit,
    onOpenRelationshipFeature: () -> Unit,
) {
    val profile = state.detail
    when {
        // The spinner shows only while nothing has loaded yet. If a detail is already present
        // during a reload, control falls to the else branch and the existing data stays on screen.
        state.isLoading && profile == null -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF1A1A1A))
                    .padding(vertical = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }

        // Retry is offered only after a failed load with no detail and no load in progress. The
        // button always passes true to onRetry.
        state.loadFailed && profile == null && !state.isLoading -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF1A1A1A))
                    .padding(vertical = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                TextButton(onClick = { onRetry(true) }) { Text(text = "Retry") }
            }
        }

        else -> {
            // The else branch is also reached when no detail exists and the state is neither
            // loading nor failed. In that case the card shows both sections with their empty
            // hints.
            if(profile != null) {
                // A null avatar URL becomes an empty string, which the row treats as no image. A
                // blank relationName becomes null, so that row shows no tag chip.
                val unlocked = profile.userCharacterRelations.map { UserCharacterRelation ->
                    UnlockedRelationshipItem(
                        itemId = UserCharacterRelation.relatedCharacterId,
                        avatarUrl = UserCharacterRelation.relatedCharacterAvatarUrl.orEmpty(),
                        name = UserCharacterRelation.relatedCharacterName,
                        relationTag = UserCharacterRelation.relationName.takeIf { it.isNotBlank() },
                        description = UserCharacterRelation.relationDescription,
                        hasRelationChange = UserCharacterRelation.roleRelationChangeHint,
                    )
                }
                // A null or negative count becomes 0. For example, -3 gives no slots, and 2 gives
                // slots keyed "locked_0" and "locked_1".
                val lockedCount = (profile.lockedCharacterRelationCount ?: 0).coerceAtLeast(0)
                val locked = List(lockedCount) { lockedId -> LockedRelationshipSlot("locked_$lockedId") }
                RoleFriendsContent(
                    unlocked = unlocked,
                    lockedSlots = locked,
                    selectedId = selectedRelatedCharacterId,
                    onSelect = onSelectRelatedCharacter,
                    onOpen = onOpenRelationshipFeature,
                )
            }else{


                RoleFriendsContent(
                    unlocked = emptyList(),
                    lockedSlots = emptyList(),
                    selectedId = selectedRelatedCharacterId,
                    onSelect = onSelectRelatedCharacter,
                    onOpen = onOpenRelationshipFeature,
                )
            }
        }
    }
}

/**
 * Draws one unlocked relationship: an avatar with an optional change badge, then the name, an
 * optional tag and a description. A border and background image mark the selected or changed
 * state.
 */
@Composable
private fun UnlockedRelationshipRow(
    item: UnlockedRelationshipItem,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same shape is used for the selection border, so the 1 dp outline follows 12 dp rounded
    // corners.
    val rowShape = RoundedCornerShape(12.dp)
    Box(
        modifier = modifier
            .fillMaxWidth()
            .then(
                if (isSelected) {
                    Modifier.border(
                        width = 1.dp,
                        color = ColorPalette.Primary,
                        shape = rowShape,
                    )
                } else {
                    Modifier
                },
            ),
    ) {
        // The background image is drawn first, so it sits under the row content. matchParentSize
        // sizes it to the Box that the row's content sets, without the image changing that size.
        if (item.hasRelationChange||isSelected) {
            Image(
                painter = painterResource(R.drawable.role_friend_bg),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = androidx.compose.ui.layout.ContentScale.FillBounds,
            )
        }
        // These objects are remembered, so the debounce flag and scope survive recomposition. Each
        // row keeps its own, so a tap on one row does not block another row.
        val clickReady = remember { AtomicBoolean(true) }
        val clickScope = remember { CoroutineScope(Dispatchers.Main) }
        val interactionSource = remember { MutableInteractionSource() }
        androidx.compose.foundation.layout.Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
                .clickable(interactionSource = interactionSource, indication = null) {
                    // Ignores further taps for 500 ms after a click.
                    if (clickReady.compareAndSet(true, false)) {
                        // onClick runs before the reset is scheduled. compareAndSet lets only the
                        // first tap in each 500 ms window through, and later taps find the flag
                        // false and do nothing.
                        onClick()
                        // The reset runs on the main dispatcher after a 500 ms delay and sets the
                        // flag true again, which opens the row to the next tap.
                        clickScope.launch {
                            delay(500L)
                            clickReady.set(true)
                        }
                    }
                },
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The 48 dp box holds the circular avatar, with the badge placed at its top-end corner
            // on top of the avatar.
            androidx.compose.foundation.layout.Box(
                modifier = Modifier.size(48.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                androidx.compose.foundation.layout.Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(CircleShape)
                        .background(Color(0xFF2A2A2A)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // With an empty avatarUrl, no image request is made and only the grey circle
                    // shows.
                    if (item.avatarUrl.isNotEmpty()) {
                        CoilCacheAsyncImage(
                            imageUrl = item.avatarUrl,
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(CircleShape),
                            scale = ContentScale.Crop,
                        )
                    }
                }
                // The red badge depends only on hasRelationChange. A selected row without a change
                // gets the background image but no badge.
                if (item.hasRelationChange) {
                    Image(
                        painter = painterResource(R.drawable.role_friend_red_icon),
                        contentDescription = "\u5173\u7cfb\u53d8\u66f4",
                        modifier =  Modifier.size(16.dp)
                            .align(Alignment.TopEnd)
                    )
                }
            }

            // weight(1f) gives the text column all the width left after the avatar and the 12 dp
            // gap, so long names and descriptions are cut off with an ellipsis rather than pushing
            // the layout.
            androidx.compose.foundation.layout.Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start,
            ) {
                androidx.compose.foundation.layout.Row(
                    horizontalArrangement =
                        androidx.compose.foundation.layout.Arrangement.spacedBy(
                            8.dp,
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = item.name,
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The tag is copied into a local val so the null check smart-casts it to a
                    // non-null String for the Text below.
                    val relationTag = item.relationTag
                    if (relationTag != null) {
                        Box(
                            modifier = Modifier
                                .clip(RoundedCornerShape(4.dp))
                                .background(tagBackground)
                                .padding(
                                    horizontal = 6.dp,
                                ),
                            contentAlignment =  Alignment.TopStart,
                        ) {
                            Text(
                                text = relationTag,
                                color = Color.White,
                                fontSize = 10.sp,
                            )
                        }
                    }
                }
                // The description can take up to three lines at a 17 sp line height before it is
                // cut off with an ellipsis.
                Text(
                    text = item.description,
                    modifier = Modifier.padding(
                        top = 4.dp,
                    ),
                    color = ColorPalette.TextSecondary,
                    fontSize = 12.sp,
                    lineHeight = 17.sp,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/**
 * Draws a locked slot with a lock icon, a fixed "???" name, a tag chip and a fixed description
 * from string resources. It has no selection state and the same 500 ms tap debounce as the
 * unlocked row.
 */
@Composable
private fun LockedRelationshipRow(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // These are remembered per row, like in UnlockedRelationshipRow, so each locked row debounces
    // on its own.
    val clickReady = remember { AtomicBoolean(true) }
    val clickScope = remember { CoroutineScope(Dispatchers.Main) }
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(interactionSource = interactionSource, indication = null) {
                // Ignores further taps for 500 ms after a click.
                if (clickReady.compareAndSet(true, false)) {
                    onClick()
                    clickScope.launch {
                        delay(500L)
                        clickReady.set(true)
                    }
                }
            },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(CircleShape)
                .background(Color(0xFF2A2A2A)),
            contentAlignment = Alignment.Center,
        ) {
            // The 20 dp lock icon is centred in the 48 dp grey circle, where an unlocked row shows
            // its avatar.
            Image(
                painter = painterResource(R.drawable.role_friend_lock),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
            )
        }
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
        ) {
            androidx.compose.foundation.layout.Row(
                horizontalArrangement = Arrangement.spacedBy(
                    8.dp,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The name is always the fixed "???" text with no line limit, unlike the unlocked
                // row's one-line ellipsized name.
                Text(
                    text = "???",
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                )
                // This chip uses the primary colour at 45% alpha and has 2 dp vertical padding.
                // The unlocked tag chip uses tagBackground and has horizontal padding only.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(ColorPalette.Primary.copy(alpha = 0.45f))
                        .padding(
                            horizontal = 6.dp,
                            vertical = 2.dp,
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Text(
                        text = stringResource(R.string.role_friends_tag_mysterious),
                        color = Color.White,
                        fontSize = 10.sp,
                    )
                }
            }
            // The locked description has no maxLines, so it can wrap to any number of lines.
            Text(
                text = stringResource(R.string.role_friends_locked_desc),
                modifier = Modifier.padding(
                    top = 4.dp,
                ),
                color = ColorPalette.TextSecondary,
                fontSize = 12.sp,
                lineHeight = 17.sp,
            )
        }
    }
}

/**
 * The semi-transparent fill behind the relation tag chip on unlocked rows.
 */
private val tagBackground = Color(0x4D5099FF)

private const val defaultIndex=0

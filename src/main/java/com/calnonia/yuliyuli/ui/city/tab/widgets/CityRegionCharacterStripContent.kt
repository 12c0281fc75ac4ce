/*
 * Lays out region character cards in one horizontal strip and picks the layout by measured width.
 * It first adds up each card's width, expanded for the selected id and collapsed otherwise, plus
 * the gaps between cards. If that total fits the box's maxWidth, an end-aligned Row shows every
 * card. Otherwise a LazyRow is used and scrolled toward the selected card whenever the selection
 * changes. Both branches draw cards with showRegionCharacterCardSimple and route its four clicks
 * to the given callbacks for that character.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width

@Composable
fun BoxWithConstraintsScope.CityRegionCharacterStripContent(
    selectedCharacterId: Long?,
    characters: List<RegionCharacter>,
    onCharacterClick: (RegionCharacter) -> Unit,
    onCharacterDetailClick: (RegionCharacter) -> Unit,
    onCharacterPlayClick: (RegionCharacter) -> Unit,
    onCharacterActionClick: (RegionCharacter) -> Unit
) {
    val availableWidth = maxWidth
    val density = LocalDensity.current
    // The widths are summed in pixels, so gaps are added and the total is converted back to dp
    // only once.
    var contentWidthPx = 0f
    for (character in characters) {
        // A null selection means every card is collapsed.
        val width = if (selectedCharacterId == null || character.id != selectedCharacterId) {
            collapsedCardWidth
        } else {
            expandedCardWidth
        }
        contentWidthPx += with(density) { width.toPx() }
    }
    // Gaps fall only between cards. For example, three collapsed cards of 100px with an 8px
    // stripPadding give 300 + 16 = 316px. With one card or none, no gap is added.
    val totalWidth = if (characters.size > 1) {
        with(density) { (contentWidthPx + stripPadding.toPx() * (characters.size - 1)).toDp() }
    } else {
        with(density) { contentWidthPx.toDp() }
    }
    // A total exactly equal to maxWidth still counts as fitting and uses the Row.
    if (totalWidth <= availableWidth) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom
        ) {
            characters.forEachIndexed { index, character ->
                val isSelected = selectedCharacterId != null && character.id == selectedCharacterId
                showRegionCharacterCardSimple(
                    character = character,
                    isSelected = isSelected,
                    onCollapsedClick = { onCharacterClick(character) },
                    onAvatarClick = { onCharacterDetailClick(character) },
                    onPlayClick = { onCharacterPlayClick(character) },
                    onActionClick = { onCharacterActionClick(character) }
                )
                // Spacers go only between cards, matching the gap count used in totalWidth.
                if (index < characters.lastIndex) {
                    Spacer(Modifier.width(stripPadding))
                }
            }
        }
    } else {
        val listState = rememberLazyListState()
        // This is keyed on the selection, so a new id cancels the running scroll and starts
        // another. Recompositions with the same id do not restart it.
        LaunchedEffect(selectedCharacterId) {
            scrollToSelectedCharacter(selectedCharacterId, characters, listState)
        }
        LazyRow(
            modifier = Modifier.fillMaxWidth(1f),
            state = listState,
            contentPadding = PaddingValues(horizontal = 6.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(stripPadding),
            verticalAlignment = Alignment.Bottom
        ) {
            // Unlike the Row, the LazyRow adds 6.dp of horizontal content padding that totalWidth
            // does not count.
            items(characters) { character ->
                val isSelected = selectedCharacterId != null && character.id == selectedCharacterId
                showRegionCharacterCardSimple(
                    character = character,
                    isSelected = isSelected,
                    onCollapsedClick = { onCharacterClick(character) },
                    onAvatarClick = { onCharacterDetailClick(character) },
                    onPlayClick = { onCharacterPlayClick(character) },
                    onActionClick = { onCharacterActionClick(character) }
                )
            }
        }
    }
}

/*
 * Draws the role sub-tab as a dimmed column with two rows of filter chips above a character list
 * that fills the remaining height. The composable holds no state. The selected gender code and
 * location id come in as parameters and every tap leaves through a callback, so the caller has to
 * apply the filter and pass back the new selection and the filtered list. Each row looks up its
 * location name in planetRegions and shows one action button, find or star dream, depending on
 * whether the character has a star dream.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.data.bean.PlanetLocation
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage

/**
 * The role sub-tab of the city tab: gender and location filters over the region's characters.
 * A row's find button goes to the character, its star dream button to the star dream it is in.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CityRoleListOverlay(
    characters: List<RegionCharacter>,
    planetRegions: List<PlanetLocation>,
    selectedGender: Int,
    selectedLocationId: Long?,
    isLoading: Boolean,
    onGenderSelect: (Int) -> Unit,
    onLocationSelect: (Long?) -> Unit,
    onCharacterClick: (RegionCharacter) -> Unit,
    onDreamClick: (RegionCharacter) -> Unit,
    onCharacterDetailClick: (RegionCharacter) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The background is applied before statusBarsPadding, so the dim fill also covers the status
    // bar area, while the chips start 64dp below it.
    Column(modifier = modifier.background(Color.Black.copy(alpha = 0.6f)).statusBarsPadding().padding(top = 64.dp)) {
        Text(text = stringResource(StringResources.city_role_filter_gender_title), color = Color.White, modifier = Modifier.padding(horizontal = 16.dp))
        // Gender codes: -1 all, 1 male, 2 female, 0 other.
        FlowRow(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Chips match selectedGender exactly, so a code other than these four highlights no
            // chip. Tapping a selected gender chip sends the same code again; only the all chip
            // (-1) removes the gender filter.
            showDrawerChip(stringResource(StringResources.city_role_filter_all), selectedGender == -1, { onGenderSelect(-1) })
            showDrawerChip(stringResource(StringResources.city_role_filter_male), selectedGender == 1, { onGenderSelect(1) })
            showDrawerChip(stringResource(StringResources.city_role_filter_female), selectedGender == 2, { onGenderSelect(2) })
            showDrawerChip(stringResource(StringResources.city_role_filter_other), selectedGender == 0, { onGenderSelect(0) })
        }
        Text(text = stringResource(StringResources.city_role_filter_location_title), color = Color.White, modifier = Modifier.padding(horizontal = 16.dp))
        // A tap on the selected location clears the location filter.
        FlowRow(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            planetRegions.forEach { location ->
                val selected = selectedLocationId != null && location.id == selectedLocationId
                // With a null selectedLocationId no chip is highlighted. For example, with 7
                // selected, tapping location 9 sends 9 and tapping 7 sends null.
                showDrawerChip(location.name, selected, { onLocationSelect(if (selected) null else location.id) })
            }
        }
        // weight(1f) gives this box only the height left after the filter rows, so the list
        // scrolls inside it instead of pushing the chips off screen.
        Box(modifier = Modifier.fillMaxWidth().weight(1f)) {
            when {
                // Loading takes priority over the other branches, so the spinner replaces the list
                // even when characters from an earlier load are present.
                isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                characters.isEmpty() -> Text(
                    text = stringResource(StringResources.city_role_list_empty),
                    color = Color.White,
                    modifier = Modifier.align(Alignment.Center),
                )
                else -> LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    // Rows are keyed by character id, and a lazy list throws on duplicate keys, so
                    // ids must be unique within characters. The location name comes first from the
                    // matching planetRegions entry, then from the character's own locationName,
                    // and is an empty string if both are missing.
                    items(characters, key = { it.id }) { character ->
                        showCityRoleListItem(
                            character = character,
                            locationName = planetRegions.firstOrNull { it.id == character.locationId }?.name ?: character.locationName.orEmpty(),
                            onSelect = { onCharacterDetailClick(character) },
                            onAction = { onCharacterClick(character) },
                            onDream = { onDreamClick(character) },
                        )
                    }
                }
            }
        }
    }
}

/** One filter chip; a click reports even when it is already selected. */
@Composable
internal fun showDrawerChip(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Width is fixed at 91dp, so longer labels wrap inside the chip. Because clickable comes
    // before padding, the padded area is tappable too.
    Text(
        text = label,
        color = if (selected) Color.Black else Color.White,
        fontSize = 13.sp,
        modifier = modifier
            .width(91.dp)
            .background(if (selected) Color(0xFFFFD66B) else Color.White.copy(alpha = 0.12f))
            .clickable(onClick = onClick)
            .padding(vertical = 6.dp, horizontal = 8.dp),
    )
}

/** A character row: avatar, name and location; the row opens the character, the buttons find it or its star dream. */
@Composable
internal fun showCityRoleListItem(
    character: RegionCharacter,
    locationName: String,
    onSelect: () -> Unit,
    onAction: () -> Unit,
    onDream: () -> Unit,
) {
    // Either star dream field being non-null counts. The result picks both the button label and
    // its handler, so a row offers find or star dream, never both.
    val inStarDream = character.currentStarDream != null || character.starDreamEvent != null
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onSelect).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null avatar URL is passed on as an empty string.
        CoilCacheAsyncImage(imageUrl = character.avatarUrl.orEmpty(), modifier = Modifier.size(48.dp))
        // weight(1f) lets the name column take the free width, which keeps the action button at
        // the row end.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(text = character.nickname, color = Color.White, fontSize = 15.sp)
            Text(text = locationName, color = Color.White.copy(alpha = 0.6f), fontSize = 12.sp)
        }
        // This nested clickable consumes its own taps, so pressing the button runs onDream or
        // onAction and not the row's onSelect.
        Text(
            text = stringResource(if (inStarDream) StringResources.planet_entry_star_dream else StringResources.planet_city_find_character),
            color = Color.White,
            modifier = Modifier.clickable(onClick = if (inStarDream) onDream else onAction).padding(8.dp),
        )
    }
}

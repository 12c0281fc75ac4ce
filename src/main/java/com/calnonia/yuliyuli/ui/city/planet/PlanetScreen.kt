/*
 * Draws the planet picker as a stateless screen. PlanetScreen picks one of three page composables
 * from state.contentPage and lays any error text over it. Every click and back press becomes a
 * PlanetEvent passed to onEvent, so only the view model changes the page or the selections.
 * Pending regions left by a planet confirmation take priority over the current ones on the region
 * page.
 */
package com.calnonia.yuliyuli.ui.city.planet

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.ColorPalette
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.widgets.view.CoilCacheAsyncImage
import com.calnonia.yuliyuli.ui.widgets.view.SimpleToolbar

/**
 * The planet picker: the destination overview (current planet and region), the planet carousel
 * and the region list. Every action goes to the view model as a [PlanetEvent].
 */
@Composable
fun PlanetScreen(
    state: PlanetState,
    onEvent: (PlanetEvent) -> Unit,
) {
    // The system back button and the toolbar arrow send the same event, so a single handler
    // decides what back does.
    BackHandler { onEvent(OnBackPressedEvent.instance) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.PageBackground)
            .statusBarsPadding(),
    ) {
        SimpleToolbar(
            title = stringResource(StringResources.planet_title),
            onBackClicked = { onEvent(OnBackPressedEvent.instance) },
        )
        Box(modifier = Modifier.fillMaxSize()) {
            when (state.contentPage) {
                PlanetContentPage.Destination -> DestinationContentEntry(state, onEvent)
                PlanetContentPage.SwitchPlanet -> SwitchPlanetContentEntry(state, onEvent)
                PlanetContentPage.SelectRegion -> SelectRegionContentEntry(state, onEvent)
            }
            // The error text sits centred over the page, and tapping it sends a refresh. A null
            // message adds nothing.
            state.errorMessage?.let { message ->
                Text(
                    text = message,
                    color = Color.White,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .clickable { onEvent(OnRefreshEvent.instance) },
                )
            }
        }
    }
}

/** The current planet and region, with the two entries that open the other pages. */
@Composable
private fun DestinationContentEntry(state: PlanetState, onEvent: (PlanetEvent) -> Unit) {
    // The selected ids are matched against the loaded lists. When nothing matches, for example
    // before the lists load, the lines fall back to currentPlanetName and currentRegionName.
    val planet = state.planets.firstOrNull { it.id == state.selectedPlanetId }
    val region = state.regions.firstOrNull { it.id == state.selectedRegionId }
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = stringResource(StringResources.planet_destination_current), color = Color.White, fontSize = 14.sp)
        Text(
            text = stringResource(StringResources.planet_destination_planet) + " " + (planet?.name ?: state.currentPlanetName),
            color = Color.White,
            fontSize = 18.sp,
            modifier = Modifier.clickable { onEvent(OpenSwitchPlanetPageEvent.instance) },
        )
        Text(
            text = stringResource(StringResources.planet_destination_region) + " " + (region?.name ?: state.currentRegionName),
            color = Color.White,
            fontSize = 18.sp,
            modifier = Modifier.clickable { onEvent(OpenSelectRegionPageEvent.instance) },
        )
        // This line and the planet line both open the carousel.
        Text(
            text = stringResource(StringResources.planet_destination_switch),
            color = Color.White,
            modifier = Modifier.clickable { onEvent(OpenSwitchPlanetPageEvent.instance) },
        )
    }
}

/** The planet carousel; "go" confirms the focused planet and opens its regions. */
@Composable
internal fun SwitchPlanetContentEntry(state: PlanetState, onEvent: (PlanetEvent) -> Unit) {
    // Each planet id is passed twice, once as the Long and once as its string form.
    val items = state.planets.map {
        SwitchPlanetUiItem(it.id, it.id.toString(), it.name, it.englishName, it.worldviewSummary, it.image, it.comingSoon, it.isDefault)
    }
    // Keying remember on items resets the focus whenever the planet list changes. indexOfFirst
    // gives -1 when the selected id is absent, and coerceAtLeast turns that into 0, the first
    // planet.
    var focused by remember(items) { mutableIntStateOf(items.indexOfFirst { it.id == state.selectedPlanetId }.coerceAtLeast(0)) }
    Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
        SwitchPlanetCarousel(planets = items, selectedIndex = focused, onFocusedIndexChanged = { focused = it })
        val target = items.getOrNull(focused)
        // getOrNull covers an empty list. Planets marked comingSoon get no go button, so they can
        // be browsed but not confirmed.
        if (target != null && !target.comingSoon) {
            Text(
                text = stringResource(StringResources.planet_switch_go),
                color = Color.White,
                fontSize = 16.sp,
                modifier = Modifier
                    .padding(16.dp)
                    .clickable {
                        // The id is captured from the target shown at this composition.
                        onEvent(ConfirmPlanetSelectionEvent(target.id))
                    },
            )
        }
    }
}

/** The regions of the selected planet; choosing one returns it to the city tab. */
@Composable
internal fun SelectRegionContentEntry(state: PlanetState, onEvent: (PlanetEvent) -> Unit) {
    // The pending regions from a just-confirmed planet win when any exist; otherwise the current
    // regions are shown. A non-null pending selected id likewise wins over selectedRegionId.
    val regions = state.pendingRegions.ifEmpty { state.regions }
    val selectedId = state.pendingSelectedRegionId ?: state.selectedRegionId
    LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        // The region's number is its 1-based position as text, so the first region gets "1".
        itemsIndexed(regions) { index, region ->
            SelectRegionItemEntry(
                item = RegionChoiceUiItem(region.id.toString(), region.id, (index + 1).toString(), region.name, region.englishName, region.description, region.regionThumbnail, region.enabled, region.isDefault),
                index = index,
                selected = region.id == selectedId,
                modifier = Modifier.fillMaxWidth(),
                onClick = { onEvent(ConfirmRegionSelectionEvent(region.id)) },
            )
        }
    }
}

/**
 * A disabled region is not clickable and shows a notice. The thumbnail appears only for a
 * non-blank URL.
 */
@Composable
internal fun SelectRegionItemEntry(
    item: RegionChoiceUiItem,
    index: Int,
    selected: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .padding(vertical = 8.dp)
            .clickable(enabled = item.enabled, onClick = onClick),
    ) {
        if (item.thumbnailUrl.isNotBlank()) {
            CoilCacheAsyncImage(imageUrl = item.thumbnailUrl, modifier = Modifier.fillMaxWidth())
        }
        // listOfNotNull drops whichever of number and name is null before joining them with a
        // space. The selected region is drawn in the highlight colour.
        Text(
            text = listOfNotNull(item.number, item.name).joinToString(" "),
            color = if (selected) Color(0xFFFFD66B) else Color.White,
            fontSize = 16.sp,
        )
        if (!item.enabled) {
            Text(text = stringResource(StringResources.planet_region_under_renovation), color = Color.Gray, fontSize = 12.sp)
        }
    }
}

/*
 * Builds the popup for a map marker. It titles the popup with the place name from the marker
 * payload, shows the role's current star dream, and connects the popup buttons to the detail,
 * dismiss and location callbacks.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.runtime.Composable
import com.calnonia.yuliyuli.data.bean.PlanetLocation
import com.calnonia.yuliyuli.data.roledetail.model.RoleCurrentStarDream
import com.calnonia.yuliyuli.ui.widgets.view.HdMapMarker

internal class MapMarkerPopupContent(
    private val starDream: RoleCurrentStarDream?,
    private val selected: Boolean,
    private val subtitle: String,
    private val onDetailClick: (String?) -> Unit,
    private val onDismiss: () -> Unit,
    private val onLocationSelect: (PlanetLocation) -> Unit,
) : @Composable (HdMapMarker) -> Unit {
    @Composable
    override fun invoke(marker: HdMapMarker) {
        // The payload is used as a location: its name titles the popup, and the whole location is
        // what the location callback receives.
        val location = marker.payload
        // The find-character button appears only when selected is true. With no star dream, the
        // detail callback receives null instead of an event id.
        PlaceMarkerPopup(
            placeName = location.name,
            currentStarDream = starDream,
            showFindCharacterButton = selected,
            findCharacterAvatarUrl = subtitle,
            onPlaceStarDreamClick = { onDetailClick(starDream?.eventId) },
            onFindCharacterClick = onDismiss,
            onAiIntelClick = { onLocationSelect(location) },
        )
    }
}

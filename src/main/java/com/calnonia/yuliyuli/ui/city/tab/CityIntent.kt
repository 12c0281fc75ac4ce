/*
 * Lists every action the city tab can report, as one sealed hierarchy, so a `when` over an intent
 * can be exhaustive without an else branch. Data classes carry the ids or beans the action needs.
 * Actions without parameters are singleton objects: they compare by identity and hold no state.
 */
package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.data.bean.PlanetLocation
import com.calnonia.yuliyuli.data.bean.RegionCharacter

/** What the city tab's screen and fragment send to [CityViewModel.handleIntent]. */
sealed class CityIntent {
    data class SwitchToolbarTab(val index: Int) : CityIntent()
    data class PlanetSelected(val planetId: Long) : CityIntent()
    data class RegionSelected(val regionId: Long) : CityIntent()
    data class CharacterFound(val character: RegionCharacter) : CityIntent()
    data class FindCharacterConfirmed(val character: RegionCharacter) : CityIntent()
    data class FindCharacterStartFarewell(val selectedReason: String?) : CityIntent()
    data class IntelRequested(val intelId: Long) : CityIntent()
    object IntelDismissed : CityIntent()
    object ExpandLocationsClicked : CityIntent()
    data class LocationClicked(val location: PlanetLocation) : CityIntent()
    data class CharacterClicked(val character: RegionCharacter, val location: PlanetLocation) : CityIntent()
    object RefreshRequested : CityIntent()
    object OpenRegionSelector : CityIntent()
    object CloseRegionSelector : CityIntent()
    object OpenChronicle : CityIntent()
    object OpenStarDream : CityIntent()
    object DismissPulsing : CityIntent()
    /**
     * Carries one of the gender codes the role list chips report: -1, 1, 2 or 0.
     */
    data class RoleFilterGender(val gender: Int) : CityIntent()
    /**
     * Null clears the location filter; the role list sends it when the already selected location
     * chip is tapped again.
     */
    data class RoleFilterByLocation(val locationId: Long?) : CityIntent()
    data class OpenRoleAppearance(val characterId: Long) : CityIntent()
    data class ClearOnsiteStarDreamConflict(val replace: Boolean) : CityIntent()
    object ClearOnsiteFarewellDialog : CityIntent()
    data class OpenStarDreamEvent(val eventId: String) : CityIntent()
    data class CharacterChatClicked(val character: RegionCharacter) : CityIntent()
}

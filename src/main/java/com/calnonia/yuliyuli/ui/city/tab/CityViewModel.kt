/*
 * Drives the city tab: it loads planets, regions, map locations and region characters from the
 * city repository, shows the cached world first, writes merged results back to the world cache,
 * and exposes the result as CityState plus CityEffect events. User actions arrive through
 * handleIntent, which launches a coroutine per intent and routes it to region switching, role-list
 * filtering, location intel or the onsite star dream flow. That flow runs from the find-character
 * dialog through generation, an optional conflict and farewell step, the switch call and opening
 * polling, and ends in the star dream chat; the private onsite fields carry its progress between
 * calls. A minute-aligned clock, corrected by a server time offset, and a throttled per-region
 * character sync run alongside.
 */
package com.calnonia.yuliyuli.ui.city.tab

import android.content.Context
import androidx.lifecycle.viewModelScope
import mvi.BaseViewModel
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.core.store.DataStoreManager
import com.calnonia.yuliyuli.core.util.image.ImageLoader
import com.calnonia.yuliyuli.core.util.log.LogTagCity
import com.calnonia.yuliyuli.data.bean.FarewellReasonOption
import com.calnonia.yuliyuli.data.bean.PlanetLocation
import com.calnonia.yuliyuli.data.bean.PlanetSummary
import com.calnonia.yuliyuli.data.bean.RegionCharacter
import com.calnonia.yuliyuli.data.bean.StarDreamOnsiteGenerateReq
import com.calnonia.yuliyuli.data.bean.StarDreamOnsiteGenerateRsp
import com.calnonia.yuliyuli.data.bean.StarDreamOnsiteSwitchReq
import com.calnonia.yuliyuli.data.bean.weatherIconSvgUrl
import com.calnonia.yuliyuli.data.city.cache.CityWorldCache
import com.calnonia.yuliyuli.data.city.cache.PlanetRegionsEntry
import com.calnonia.yuliyuli.data.city.cache.RegionCharactersCacheEntry
import com.calnonia.yuliyuli.data.city.repository.CityRepositoryImpl
import com.calnonia.yuliyuli.data.roleinfo.repository.RoleInfoRepositoryImpl
import com.calnonia.yuliyuli.data.stardream.repository.StarDreamRepositoryImpl
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.util.Utils.getString as getStringRes
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * Repositories are injected as concrete implementations. The application context is used only for
 * the image preloads.
 */
@HiltViewModel
class CityViewModel @Inject constructor(
    private val cityRepository: CityRepositoryImpl,
    internal val roleInfoRepository: RoleInfoRepositoryImpl,
    private val starDreamRepository: StarDreamRepositoryImpl,
    internal val dataStoreManager: DataStoreManager,
    @ApplicationContext private val appContext: Context
) : BaseViewModel<CityState, CityEffect>() {

    /**
     * Positional arguments fill CityState in declaration order. The two string resources supply
     * the planet and district names shown before any load finishes.
     */
    override fun createInitialState(): CityState {
        return CityState(
            null, null,
            getStringRes(R.string.planet_name_default_unknown),
            getStringRes(R.string.planet_tab_city_district_default),
            "", emptyList(), emptyList(), null, null, null, CityToolbarSubTab.City, false,
            emptyList(), emptyList(), false, emptyList(), -1, null, false, null, null, null,
            false, true, false, null, null, null, false
        )
    }

    private var loadJob: Job? = null
    private var refreshJob: Job? = null
    /**
     * With syncRegionCharactersJob, these fields let launchSyncRegionCharacters drop duplicate
     * requests. syncingRegionKey names the region of the current job, and the last-synced key and
     * time are written only after a successful sync.
     */
    private var syncRegionCharactersJob: Job? = null
    private var syncingRegionKey: RegionCharactersSyncKey? = null
    private var lastSyncedRegionKey: RegionCharactersSyncKey? = null
    private var lastSyncedRegionAtMillis: Long = 0L
    /**
     * Onsite star dream context: generation or a conflict check fills these, and
     * switchOnsiteStarDream reads them to build its request. resetOnsiteState clears the conflict
     * and farewell parts but leaves the character and location.
     */
    private var onsiteCharacterId: Long = 0L
    private var onsiteConflictDreamId: Long = 0L
    private var onsiteNeedFarewell: Boolean = false
    private var onsiteFarewellTitle: String? = null
    private var onsiteFarewellSubtitle: String? = null
    private var onsiteFarewellReasons: List<FarewellReasonOption>? = null
    /**
     * Server time minus device time in milliseconds, set by refreshTimeWeather. A server 90 000 ms
     * ahead gives +90 000, so the shown clock runs a minute and a half ahead of the device. It
     * stays 0 until the first successful weather fetch.
     */
    private var timeOffsetMillis: Long = 0L
    /**
     * While false, updateClockDisplay returns without touching state; only the clock loop in the
     * second init block sets it.
     */
    private var isTimeRunning: Boolean = false

    init {
        // The initial load passes no preferred planet, so the cached view is rendered first and
        // load errors stay quiet once a map URL is on screen.
        viewModelScope.launch {
            loadPlanetsAndCityMap(preferredPlanetId = null)
        }
        // Runs in its own coroutine, so it does not wait for the planet load.
        viewModelScope.launch { initGuides() }
    }

    @Suppress("PropertyName")
    private val LogTag = LogTagCity
    private val loadingGuard = AtomicBoolean(false)
    /**
     * Guards the onsite generate and switch calls. Each claims it with compareAndSet(false, true)
     * and releases it when done, so a second tap during a request returns at once;
     * isStarDreamGenerating in state mirrors it for the UI.
     */
    private val starDreamGenerating = AtomicBoolean(false)
    internal val isOpeningPrivateChat = AtomicBoolean(false)
    private var onsiteLocationId: String = ""
    private var onsiteConflictCharacterNames: String = ""

    /**
     * Formats hour and minute in 24-hour form in the device time zone; the server offset shifts
     * only the instant, not the zone.
     */
    private val timeFormatter = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault())

    init {
        viewModelScope.launch {
            // Set before the first update so the clock is rendered immediately. timeFormatter is
            // declared above this block, so it is already initialized when the loop first uses it.
            isTimeRunning = true
            while (true) {
                updateClockDisplay()
                // wait until the next full minute of the displayed clock
                val currentMillis = System.currentTimeMillis() + timeOffsetMillis
                // Example: a shown time of 10:15:42.300 gives currentMillis % 60 000 = 42 300, so
                // the loop sleeps 17 700 ms and wakes at 10:16:00. The offset is read again on
                // each pass, so a newly fetched offset affects the next wait.
                delay(60_000L - currentMillis % 60_000L)
            }
        }
    }

    /**
     * The defaults take the current role filters, so callers pass only the filter they change;
     * with no arguments it fetches again with both filters unchanged.
     */
    private fun reloadRoleCharacters(genderFilter: Int = uiState.value.roleGenderFilter, locationId: Long? = uiState.value.roleLocationFilterId) {
        refreshRoleCharacters(genderFilter, locationId)
    }

    /**
     * Looks the character up in the full role list, then the filtered role list, then the map's
     * region characters. A character picked from the role tab therefore resolves even if it is
     * missing from the map list.
     */
    private suspend fun handleRoleListFindCharacter(characterId: Long) {
        val state = uiState.value
        val targetCharacter = state.roleCharactersAll.firstOrNull { it.id == characterId }
            ?: state.roleCharacters.firstOrNull { it.id == characterId }
            ?: state.regionCharactersAll.firstOrNull { it.id == characterId }
        if (targetCharacter == null) {
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.request_failed_toast)))
            return
        }

        // A character with no location falls back to the location selected on the map; with
        // neither, a toast is shown and nothing is selected.
        val targetLocationId = targetCharacter.locationId ?: uiState.value.mapSelectedLocationId
        if (targetLocationId == null) {
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.request_failed_toast)))
            return
        }

        // The character is selected, and its location is saved to the map session, before the code
        // decides between opening a scene and showing the find dialog.
        selectCharacterOnMap(targetCharacter, targetLocationId)

        // A busy character opens its running scene instead. The current star dream's event id wins
        // over the star dream event's, and blank ids count as absent. With no usable id, the toast
        // comes with a forced resync that bypasses the 5-second throttle.
        if (targetCharacter.currentStarDream != null || targetCharacter.starDreamEvent != null) {
            val sceneEventId = targetCharacter.currentStarDream?.eventId?.trim()?.takeIf { it.isNotBlank() }
                ?: targetCharacter.starDreamEvent?.eventId?.trim()?.takeIf { it.isNotBlank() }
            if (!sceneEventId.isNullOrBlank()) {
                sendEffect(CityEffect.OpenStarDreamSceneEffect(sceneEventId))
                return
            }
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.stardream_scene_empty)))
            resyncCurrentRegion(true)
            return
        }

        showFindCharacterDialog(targetCharacter.id)
    }

    /**
     * The failed target lookup releases the flag itself because it returns before the try block.
     * Every later exit, including the returns inside getOrElse, passes through finally, which
     * releases the flag and clears the loading state.
     */
    private suspend fun startOnsiteStarDreamGenerate(characterId: Long) {
        if (!starDreamGenerating.compareAndSet(false, true)) return
        val target = findOnsiteTarget(characterId)
        if (target == null) {
            starDreamGenerating.set(false)
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.request_failed_toast)))
            return
        }
        // Stored so that a later switch after a conflict targets the same character and location;
        // the location id is sent as a string.
        onsiteCharacterId = target.character.id
        onsiteLocationId = target.locationId
        updateState { copy(isStarDreamGenerating = true) }
        try {
            // Only the first emission of the repository flow is used. A thrown exception lands in
            // the catch block and shows the generic toast.
            val result = starDreamRepository.generateOnsiteStarDream(StarDreamOnsiteGenerateReq(target.character.id, target.locationId)).first()
            val body = result.getOrElse { error ->
                sendEffect(CityEffect.ShowToast(error.message ?: getStringRes(R.string.request_failed_toast)))
                return
            }
            // A non-success body goes to handleOnsiteFailure, which picks between the
            // shell-insufficient effect and a toast by code.
            if (!body.isSuccess()) {
                handleOnsiteFailure(body.code, body.msg)
                return
            }
            val data = body.data
            if (data == null) {
                sendEffect(CityEffect.ShowToast(getStringRes(R.string.request_failed_toast)))
                return
            }
            // The response flags are checked in a fixed order: an existing character event, then a
            // conflict, then plain success. An event or a success with an id goes on to the
            // conflict check, with eventId preferred over mapEventId. An event with no id means
            // the role is busy, so a forced resync refreshes the map.
            if (data.hasCharacterEvent) {
                val eventId = data.eventId?.takeIf { it.isNotBlank() } ?: data.mapEventId?.takeIf { it.isNotBlank() }
                if (!eventId.isNullOrBlank()) {
                    enterOnsiteByConflictCheck(eventId)
                    return
                }
                sendEffect(CityEffect.ShowToast(body.msg ?: getStringRes(R.string.planet_find_character_role_busy)))
                resyncCurrentRegion(true)
                return
            }
            // A conflict hands over to the conflict dialog; finally still runs afterwards and
            // clears the flag and loading state again.
            if (data.hasConflict) {
                enterOnsiteConflict(data, target)
                return
            }
            if (data.success) {
                val eventId = data.eventId?.takeIf { it.isNotBlank() } ?: data.mapEventId?.takeIf { it.isNotBlank() }
                if (!eventId.isNullOrBlank()) {
                    enterOnsiteByConflictCheck(eventId)
                    return
                }
                sendEffect(CityEffect.ShowToast(getStringRes(R.string.request_failed_toast)))
                return
            }
            // Reached only when none of the three flags is set; the server message or the generic
            // generate-failed text is shown.
            sendEffect(CityEffect.ShowToast(body.msg ?: getStringRes(R.string.planet_find_character_generate_failed)))
        } catch (e: Exception) {
            LogTag.error("startOnsiteStarDreamGenerate failed: " + e.message)
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.request_failed_toast)))
        } finally {
            starDreamGenerating.set(false)
            updateState { copy(isStarDreamGenerating = false) }
        }
    }

    /**
     * Replaces the conflicting star dream with a new onsite one, using the context saved by the
     * conflict step. onsiteConflictDreamId is 0 when the server sent no conflict id.
     */
    private suspend fun switchOnsiteStarDream(reason: String?) {
        if (!starDreamGenerating.compareAndSet(false, true)) {
            LogTag.error("switchOnsiteStarDream skipped because onsite generation is still marked running")
            return
        }
        updateState { copy(isStarDreamGenerating = true) }
        try {
            val request = StarDreamOnsiteSwitchReq(
                oldStarDreamId = onsiteConflictDreamId,
                characterId = onsiteCharacterId,
                locationId = onsiteLocationId,
                farewellReasonCode = reason?.takeIf { it.isNotBlank() }
            )
            val result = starDreamRepository.switchOnsiteStarDream(request).first()
            val body = result.getOrElse { error ->
                sendEffect(CityEffect.ShowToast(error.message ?: getStringRes(R.string.request_failed_toast)))
                return
            }
            if (!body.isSuccess()) {
                handleOnsiteFailure(body.code, body.msg)
                return
            }
            val data = body.data
            // Only a body with data and no new conflict enters the room. The conflict and farewell
            // fields are cleared after entering so they do not carry over to the next conflict.
            if (data != null && !data.hasConflict) {
                enterOnsiteStarDreamRoom(starDreamId = data.starDreamId, sessionId = data.sessionId, needGenerateOpening = data.needGenerateOpening == true)
                resetOnsiteState()
                return
            }
            // A conflict that remains, or missing data, ends with the server message as a toast,
            // and the stored conflict context is kept.
            sendEffect(CityEffect.ShowToast(body.msg ?: getStringRes(R.string.request_failed_toast)))
        } catch (e: Exception) {
            LogTag.error("switchOnsiteStarDream failed: " + e.message)
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.request_failed_toast)))
        } finally {
            starDreamGenerating.set(false)
            updateState { copy(isStarDreamGenerating = false) }
        }
    }

    fun refreshTimeWeather() {
        viewModelScope.launch {
            // Only the first emission is used; a failed request, an unsuccessful response or
            // null data leaves the clock and weather unchanged.
            val apiResponse = runCatching { cityRepository.fetchTimeWeather().first() }.getOrNull() ?: return@launch
            val timeWeather = apiResponse.data
            if (apiResponse.isSuccess() && timeWeather != null) {
                // Example: serverTime 1 000 000 and device time 999 400 give an offset of +600 ms.
                timeOffsetMillis = timeWeather.serverTime - System.currentTimeMillis()
                updateState { copy(weatherText = timeWeather.weather.text, weatherIconSvgUrl = timeWeather.weatherIconSvgUrl()) }
                // Redraws right away instead of waiting for the loop's next minute boundary.
                updateClockDisplay()
            }
        }
    }

    fun refreshCityMapAfterNetworkAvailable() {
        viewModelScope.launch { refreshCityMapAfterNetworkAvailable1() }
    }

    /**
     * Network chain: planets, then the regions of the chosen planet, then that region's locations.
     * An empty or failed planets or regions step stops the load and leaves the state as it was; a
     * failed locations step continues with an empty list.
     */
    internal suspend fun loadPlanetsAndCityMap(preferredPlanetId: Long?) {
        // The cache is read once here to pick the planet and region. It is read again after the
        // network calls as latestWorld.
        val cachedWorld = cityRepository.readWorldCache()
        val lastPlanetRegionMap = cachedWorld?.planetMapSessions ?: emptyList()
        if (preferredPlanetId == null) {
            // With no preferred planet, the cached planet and region are rendered before any
            // network call; this fills currentMapUrl when the cache holds a usable region.
            loadPlanetsAndCityMapFromLocalCache(cachedWorld)
        }
        // errors are only shown when the user picked a planet or nothing is on screen yet
        val showErrors = preferredPlanetId != null

        val planetsResult = runCatching { cityRepository.listPlanets().first() }
        val planetsBody = planetsResult.getOrNull()
        val planets = planetsBody?.takeIf { it.isSuccess() }?.data ?: emptyList()
        // A thrown error and an unsuccessful body are reported separately; a successful body with
        // an empty list shows no toast.
        if (planets.isEmpty()) {
            val error = planetsResult.exceptionOrNull()
            if (error != null && (showErrors || uiState.value.currentMapUrl.isBlank())) {
                sendEffect(CityEffect.ShowToast(error.message ?: getStringRes(R.string.request_failed_toast)))
            }
            if (planetsBody != null && !planetsBody.isSuccess() && (showErrors || uiState.value.currentMapUrl.isBlank())) {
                sendEffect(CityEffect.ShowToast(planetsBody.msg ?: getStringRes(R.string.load_failed_toast)))
            }
            return
        }

        // An explicitly picked planet id is passed in preference to the cached lastPlanetId. A
        // null result ends the load, with a toast only for an explicit pick.
        val selectedPlanet = com.google.firebase.ParcelFutureUtils.selectSummary(planets, preferredPlanetId ?: cachedWorld?.lastPlanetId)
        if (selectedPlanet == null) {
            if (showErrors) {
                sendEffect(CityEffect.ShowToast(getStringRes(R.string.load_failed_toast)))
            }
            return
        }

        val regionsResult = runCatching { cityRepository.listRegions(selectedPlanet.id).first() }
        val regionsBody = regionsResult.getOrNull()
        val regions = regionsBody?.takeIf { it.isSuccess() }?.data ?: emptyList()
        if (regions.isEmpty()) {
            val error = regionsResult.exceptionOrNull()
            if (error != null && (showErrors || uiState.value.currentMapUrl.isBlank())) {
                sendEffect(CityEffect.ShowToast(error.message ?: getStringRes(R.string.request_failed_toast)))
            }
            if (regionsBody != null && !regionsBody.isSuccess() && (showErrors || uiState.value.currentMapUrl.isBlank())) {
                sendEffect(CityEffect.ShowToast(regionsBody.msg ?: getStringRes(R.string.load_failed_toast)))
            }
            return
        }

        // The region comes from the last region stored for this planet in the session list read at
        // the start; a null selection ends the load without a message.
        val selectedRegion = com.google.firebase.ParcelFutureUtils.selectRegion(regions, com.google.firebase.ParcelFutureUtils.findLastRegionId(lastPlanetRegionMap, selectedPlanet.id)) ?: return

        val locationsResult = runCatching { cityRepository.listLocations(selectedPlanet.id, selectedRegion.id).first() }
        // Locations sharing the same x and y collapse to the first one, so only one location per
        // map coordinate is kept; every locations fetch in this class applies the same rule.
        val locations = (locationsResult.getOrNull()?.takeIf { it.isSuccess() }?.data ?: emptyList())
            .distinctBy { it.location.x to it.location.y }

        // Reading the cache again picks up what other coroutines wrote during the network calls,
        // such as the cache-first character sync; the older snapshot is only the fallback.
        val latestWorld = cityRepository.readWorldCache()
        val sessionWorld = latestWorld ?: cachedWorld
        val selectedLocationId = com.google.firebase.ParcelFutureUtils.resolveLocationId(locations, com.google.firebase.ParcelFutureUtils.resolveRegionSelection(selectedPlanet.id, selectedRegion.id, sessionWorld?.planetMapSessions ?: emptyList()))

        val state = uiState.value
        // The same planet and region with a different map URL still counts as a change. When
        // nothing changed, only the locations are refreshed and the rest of the region state stays
        // on screen.
        val regionChanged = !(state.currentPlanetId == selectedPlanet.id &&
            state.currentRegionId == selectedRegion.id &&
            state.currentMapUrl == selectedRegion.regionMapImage)
        if (regionChanged) {
            updateState { copy(currentPlanetId = selectedPlanet.id, currentPlanetName = selectedPlanet.name, currentRegionId = selectedRegion.id, currentRegionName = selectedRegion.name, currentMapUrl = selectedRegion.regionMapImage, currentPlanetRegions = regions, locations = locations) }
            selectLocationCharacter(locations, selectedLocationId)
        } else {
            updateState { copy(locations = locations) }
            selectLocationCharacter(locations, selectedLocationId)
        }

        // Cached region lists are keyed by planet id, and the selected planet's entry is replaced
        // with the fresh list; fillMissingRegions then fetches the planets still absent.
        val mergedPlanetRegions = (cachedWorld?.planetRegions ?: emptyList()).associateBy { entry -> entry.planetId }.toMutableMap()
        mergedPlanetRegions[selectedPlanet.id] = PlanetRegionsEntry(selectedPlanet.id, regions)
        val planetRegions = fillMissingRegions(planets, mergedPlanetRegions.values.toList())

        val planetMapSessions = com.google.firebase.ParcelFutureUtils.updatePlanetSessions(sessionWorld?.planetMapSessions ?: emptyList(), selectedPlanet.id, selectedRegion.id, selectedLocationId)
        // Character lists come from the newest cache, so this write does not drop a sync that
        // finished in the meantime.
        val regionCharacters = latestWorld?.regionCharacters ?: cachedWorld?.regionCharacters ?: emptyList()
        cityRepository.writeWorldCache(
            CityWorldCache(
                planets = planets,
                planetRegions = planetRegions,
                lastPlanetId = selectedPlanet.id,
                planetMapSessions = planetMapSessions,
                regionCharacters = regionCharacters
            )
        )

        val currentMapUrl = selectedRegion.regionMapImage.trim()
        // Both preloads run on the IO dispatcher in their own coroutines and do not hold up the
        // character sync below.
        viewModelScope.launch(Dispatchers.IO) { preloadRegionThumbnailImages(planetRegions) }
        viewModelScope.launch(Dispatchers.IO) { preloadRegionMapImages(planetRegions, currentMapUrl) }
        // The loading indicator and the forced map location are used only on a region change. A
        // reload of the same region syncs quietly and may be skipped by the 5-second throttle.
        launchSyncRegionCharacters(
            planetId = selectedPlanet.id,
            regionId = selectedRegion.id,
            showLoading = regionChanged,
            locationId = if (regionChanged) selectedLocationId else null
        )
        // When the Role tab is open, the role list is reloaded for the region without a location
        // filter.
        if (uiState.value.toolbarSubTab == CityToolbarSubTab.Role) {
            reloadRoleCharacters(locationId = null)
        }
    }

    /**
     * Preloads the HD maps of all other regions across planets, skipping blanks, duplicates and
     * the current map, after a 3-second wait. Each URL's failure is caught on its own, so one bad
     * image does not stop the rest.
     */
    private suspend fun preloadRegionMapImages(planetRegions: List<PlanetRegionsEntry>, currentMapUrl: String) {
        val currentUrl = currentMapUrl.trim()
        val mapUrls = planetRegions.flatMap { it.regions }.map { it.regionMapImage.trim() }.filter { it.isNotEmpty() && it != currentUrl }.distinct()
        if (mapUrls.isEmpty()) return
        delay(3_000)
        mapUrls.forEach { url -> runCatching { ImageLoader.preloadHdMapImage(appContext, url) } }
    }

    /**
     * Thumbnails of every listed region are preloaded at once, deduplicated after trimming;
     * failures are ignored per URL.
     */
    private suspend fun preloadRegionThumbnailImages(planetRegions: List<PlanetRegionsEntry>) {
        planetRegions.flatMap { it.regions }.map { it.regionThumbnail.trim() }.filter { it.isNotEmpty() }.distinct()
            .forEach { url -> runCatching { ImageLoader.preloadRegionThumbnailImage(appContext, url) } }
    }

    /**
     * Ids of zero or below are ignored without any state change. Earlier intel is cleared and the
     * loading flag set before the request; the name prefers the map's location name over the
     * detail's.
     */
    private suspend fun showLocationIntel(locationId: Long) {
        if (locationId <= 0L) return
        val location = uiState.value.locations.firstOrNull { it.id == locationId }
        updateState { copy(isLocationIntelLoading = true, locationIntel = null) }
        val result = runCatching { cityRepository.getLocationDetail(locationId).first() }
        val body = result.getOrNull()
        val data = body?.takeIf { it.isSuccess() }?.data
        if (data != null) {
            updateState { copy(isLocationIntelLoading = false, locationIntel = CityLocationIntelUi(location?.name ?: data.name, data.englishName.orEmpty(), data.intro.orEmpty())) }
            return
        }
        updateState { copy(isLocationIntelLoading = false, locationIntel = null) }
        // The error text falls back from the server message to the exception message to the
        // generic text.
        val errorMessage = body?.msg ?: result.exceptionOrNull()?.message ?: getStringRes(R.string.request_failed_toast)
        sendEffect(CityEffect.ShowToast(errorMessage))
    }

    /**
     * Switches within the current planet, using the region list already in state and the planet
     * from the cache. A missing planet id, region, cache or cached planet ends the switch with the
     * switching flag cleared.
     */
    private suspend fun switchToRegion(regionId: Long) {
        val state = uiState.value
        if (state.currentRegionId == regionId) {
            updateState { copy(isRegionSwitching = false) }
            return
        }
        val planetId = state.currentPlanetId
        if (planetId == null) {
            updateState { copy(isRegionSwitching = false) }
            return
        }
        val regions = state.currentPlanetRegions
        val targetRegion = regions.firstOrNull { it.id == regionId }
        if (targetRegion == null) {
            updateState { copy(isRegionSwitching = false) }
            return
        }
        // A disabled region shows the renovation toast and stops.
        if (!targetRegion.enabled) {
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.planet_region_under_renovation)))
            return
        }
        val cachedWorld = cityRepository.readWorldCache()
        if (cachedWorld == null) {
            updateState { copy(isRegionSwitching = false) }
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.load_failed_toast)))
            return
        }
        val selectedPlanet = cachedWorld.planets.firstOrNull { it.id == planetId }
        if (selectedPlanet == null) {
            updateState { copy(isRegionSwitching = false) }
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.load_failed_toast)))
            return
        }
        val locationsResult = runCatching { cityRepository.listLocations(planetId, regionId).first() }
        val locations = (locationsResult.getOrNull()?.takeIf { it.isSuccess() }?.data ?: emptyList())
            .distinctBy { it.location.x to it.location.y }
        // The new region starts at its first location flagged isDefault, or with no selection if
        // none is flagged; the session entry records that choice.
        val defaultLocationId = locations.firstOrNull { it.isDefault }?.id
        updateState { copy(currentPlanetId = selectedPlanet.id, currentPlanetName = selectedPlanet.name, currentRegionId = targetRegion.id, currentRegionName = targetRegion.name, currentMapUrl = targetRegion.regionMapImage, currentPlanetRegions = regions, locations = locations) }
        selectLocationCharacter(locations, defaultLocationId)
        val planetMapSessions = cachedWorld.planetMapSessions ?: emptyList()
        cityRepository.writeWorldCache(cachedWorld.copy(lastPlanetId = planetId, planetMapSessions = com.google.firebase.ParcelFutureUtils.updatePlanetSessions(planetMapSessions, planetId, regionId, defaultLocationId)))
        updateState { copy(isRegionSwitching = false) }
        // showLoading is always true here, but the sync is still skipped if this region synced
        // within the last 5 seconds.
        launchSyncRegionCharacters(planetId = planetId, regionId = regionId, showLoading = true, locationId = defaultLocationId)
        if (uiState.value.toolbarSubTab == CityToolbarSubTab.Role) {
            reloadRoleCharacters(locationId = null)
        }
    }

    /**
     * Two phases: the cached characters for the region are shown first, then the network list
     * replaces them in state and cache. It returns true only when the server call succeeded, which
     * is what lets the caller record the sync time.
     */
    private suspend fun syncRegionCharacters(planetId: Long, regionId: Long, showLoading: Boolean, locationId: Long?): Boolean {
        if (showLoading) {
            if (locationId != null) {
                updateState { copy(isRegionCharactersLoading = true, mapSelectedLocationId = locationId) }
            } else {
                updateState { copy(isRegionCharactersLoading = true) }
            }
        }
        val cachedWorld = cityRepository.readWorldCache()
        val cachedCharacters = cachedWorld?.regionCharacters
            ?.firstOrNull { it.planetId == planetId && it.regionId == regionId }
            ?.characters ?: emptyList()
        // Each of these state writes is dropped if the user has moved to another planet or region
        // meanwhile, so a late response does not fill the wrong map.
        updateState {
            if (currentPlanetId == planetId && currentRegionId == regionId) {
                normalizeMapSelection(copy(regionCharactersAll = cachedCharacters))
            } else {
                this
            }
        }
        updateState { copy(isRegionCharactersSyncing = true) }
        val result = runCatching { cityRepository.listRegionCharacters(planetId, regionId).first() }
        // The flags are cleared before the result is checked, so a failure does not leave the
        // spinner running.
        updateState { copy(isRegionCharactersLoading = false, isRegionCharactersSyncing = false) }
        val body = result.getOrNull() ?: return false
        if (!body.isSuccess()) return false
        val characters = (body.data ?: emptyList()).distinctCharactersById()
        // The cache is read again after the request and only this region's entry, keyed by planet
        // and region, is replaced; entries of other regions are kept.
        val latestWorld = cityRepository.readWorldCache() ?: CityWorldCache()
        val entries = latestWorld.regionCharacters.associateBy { entry -> entry.planetId to entry.regionId }.toMutableMap()
        entries[planetId to regionId] = RegionCharactersCacheEntry(planetId, regionId, characters)
        cityRepository.writeWorldCache(latestWorld.copy(regionCharacters = entries.values.toList()))
        updateState {
            if (currentPlanetId == planetId && currentRegionId == regionId) {
                normalizeMapSelection(copy(regionCharactersAll = characters))
            } else {
                this
            }
        }
        return true
    }

    private fun updateClockDisplay() {
        if (!isTimeRunning) return
        val currentMillis = System.currentTimeMillis() + timeOffsetMillis
        val newTime = timeFormatter.format(Instant.ofEpochMilli(currentMillis))
        updateState { copy(currentTime = newTime) }
    }

    /**
     * associateBy keeps the last row for a repeated id, placed where the first one was; for
     * example, [A1, B, A2] becomes [A2, B].
     */
    private fun List<RegionCharacter>.distinctCharactersById(): List<RegionCharacter> {
        return associateBy { it.id }.values.toList()
    }

    /**
     * -1 matches every gender and a null location matches every location; otherwise the row's
     * value must be equal.
     */
    private fun filterRegionCharacters(rows: List<RegionCharacter>, genderFilter: Int, locationId: Long?): List<RegionCharacter> {
        return rows
            .filter { row ->
                val genderMatched = genderFilter == -1 || row.gender == genderFilter
                val locationMatched = locationId == null || row.locationId == locationId
                genderMatched && locationMatched
            }
    }

    /**
     * Example: region (1, 2) synced successfully at time t. A call at t + 3 000 ms returns early,
     * while one at t + 6 000 ms starts a new job. A call for another region, or with force,
     * cancels the running job before launching its own.
     */
    private fun launchSyncRegionCharacters(
        planetId: Long,
        regionId: Long,
        showLoading: Boolean,
        locationId: Long? = null,
        force: Boolean = false
    ) {
        val key = RegionCharactersSyncKey(planetId, regionId)
        val currentJob = syncRegionCharactersJob
        // skip when the same region is already syncing or was synced within the last 5 seconds
        if (!force && (currentJob != null && currentJob.isActive && syncingRegionKey == key ||
                lastSyncedRegionKey == key && System.currentTimeMillis() - lastSyncedRegionAtMillis < 5_000L)
        ) {
            return
        }
        currentJob?.cancel()
        syncingRegionKey = key
        syncRegionCharactersJob = viewModelScope.launch {
            // A failed sync leaves the last-synced key and time unchanged, so the next call for
            // that region is not throttled.
            if (syncRegionCharacters(planetId, regionId, showLoading, locationId)) {
                lastSyncedRegionKey = key
                lastSyncedRegionAtMillis = System.currentTimeMillis()
            }
        }
    }

    private fun normalizeGenderFilter(gender: Int): Int {
        // Values outside -1..2 fall back to -1, the value filterRegionCharacters treats as no
        // gender filter; for example, 5 becomes -1.
        return if (listOf(-1, 0, 1, 2).contains(gender)) gender else -1
    }

    /**
     * Makes the location filter, the selected location and the selected character agree with the
     * current character and location lists. It runs on every sync result before the state is
     * stored.
     */
    private fun normalizeMapSelection(state: CityState): CityState {
        val characters = state.regionCharactersAll
        var filterLocationId = state.characterFilterLocationId
        // A location filter is dropped when no character stands at that location any more.
        if (filterLocationId != null && characters.none { it.locationId == filterLocationId }) {
            filterLocationId = null
        }
        var selectedLocationId = state.mapSelectedLocationId
        // An active filter forces the selected location to match it; otherwise a selected location
        // missing from the location list is cleared.
        if (filterLocationId != null) {
            selectedLocationId = filterLocationId
        } else if (selectedLocationId != null && state.locations.none { it.id == selectedLocationId }) {
            selectedLocationId = null
        }
        val visibleCharacters = characters.filter { filterLocationId == null || it.locationId == filterLocationId }
        var selectedCharacterId = state.selectedCharacterId
        // A selected character that is no longer visible is replaced by the first visible one with
        // a current star dream, else the first visible one, else null.
        if (selectedCharacterId != null && visibleCharacters.none { it.id == selectedCharacterId }) {
            selectedCharacterId = visibleCharacters.firstOrNull { it.currentStarDream != null }?.id
                ?: visibleCharacters.firstOrNull()?.id
        }
        // With a filter but no selection, the same pick is made. Example: filter 7 with characters
        // [a without a dream, b with one] at 7 selects b.
        val resolvedCharacterId = if (filterLocationId != null && selectedCharacterId == null) {
            visibleCharacters.firstOrNull { it.currentStarDream != null }?.id
                ?: visibleCharacters.firstOrNull()?.id
        } else {
            selectedCharacterId
        }
        return state.copy(
            characterFilterLocationId = filterLocationId,
            selectedCharacterId = resolvedCharacterId,
            mapSelectedLocationId = selectedLocationId
        )
    }

    /**
     * Resyncs the region in state without a loading indicator. It does nothing until a planet and
     * a region are set, and force bypasses both throttle checks.
     */
    fun resyncCurrentRegion(force: Boolean) {
        val currentState = uiState.value
        val planetId = currentState.currentPlanetId ?: return
        val regionId = currentState.currentRegionId ?: return
        launchSyncRegionCharacters(planetId = planetId, regionId = regionId, showLoading = false, force = force)
    }

    /**
     * Location ids of zero or below mean no location filter. While a load is running, the new
     * filters are only written to state and no second request starts; otherwise any running
     * refresh job is cancelled and replaced.
     */
    fun refreshRoleCharacters(newGender: Int, locationId: Long?) {
        val state = uiState.value
        val planetId = state.currentPlanetId ?: return
        val regionId = state.currentRegionId ?: return
        val normalizedGender = normalizeGenderFilter(newGender)
        val normalizedLocationId = locationId?.takeIf { it > 0L }
        if (state.isRoleCharactersLoading) {
            updateState { copy(roleGenderFilter = normalizedGender, roleLocationFilterId = normalizedLocationId) }
            return
        }
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            reloadRoleCharacterList(planetId, regionId, normalizedGender, normalizedLocationId)
        }
    }

    private suspend fun reloadRoleCharacterList(
        planetId: Long,
        regionId: Long,
        newGender: Int,
        locationId: Long?
    ) {
        // The region's characters are fetched again for the role list; a failed fetch keeps the
        // previous list and shows the error.
        updateState { copy(isRoleCharactersLoading = true, roleGenderFilter = newGender, roleLocationFilterId = locationId) }
        val result = runCatching { cityRepository.listRegionCharacters(planetId, regionId).first() }
        val body = result.getOrNull()
        val fetched = body?.takeIf { it.isSuccess() }?.data?.distinctCharactersById()
        if (fetched == null) {
            sendEffect(CityEffect.ShowToast(body?.msg ?: result.exceptionOrNull()?.message ?: getStringRes(R.string.request_failed_toast)))
        }
        updateState { copy(isRoleCharactersLoading = false, roleCharactersLoaded = true, roleCharactersAll = fetched ?: roleCharactersAll) }
        // The unfiltered list is kept in roleCharactersAll, and this second update recomputes the
        // filtered view from the list the first update stored.
        updateState { copy(roleGenderFilter = newGender, roleLocationFilterId = locationId, roleCharacters = filterRegionCharacters(roleCharactersAll, newGender, locationId)) }
    }

    /**
     * Returns null when the character is not among the map's region characters, or when it has no
     * location and none is selected on the map. An unknown location id yields an empty name.
     */
    private fun findOnsiteTarget(characterId: Long): OnsiteTarget? {
        val state = uiState.value
        val character = state.regionCharactersAll.firstOrNull { it.id == characterId } ?: return null
        val locationId = character.locationId ?: state.mapSelectedLocationId ?: return null
        val locationName = state.locations.firstOrNull { it.id == locationId }?.name ?: ""
        return OnsiteTarget(character, locationId.toString(), locationName)
    }

    /**
     * State is updated before the planet and region checks, so the selection changes even with no
     * region set; the session is saved only when both are known.
     */
    private suspend fun selectCharacterOnMap(character: RegionCharacter, locationId: Long) {
        val currentState = uiState.value
        updateState { copy(selectedCharacterFromMap = character, mapSelectedLocationId = locationId, selectedCharacterId = character.id, mapSelectedCharacterName = character.nickname) }
        val planetId = currentState.currentPlanetId ?: return
        val regionId = currentState.currentRegionId ?: return
        val cachedWorld = cityRepository.readWorldCache() ?: CityWorldCache()
        val planetRegionMapDataList = cachedWorld.planetMapSessions ?: emptyList()
        cityRepository.writeWorldCache(cachedWorld.copy(lastPlanetId = planetId, planetMapSessions = com.google.firebase.ParcelFutureUtils.updatePlanetSessions(planetRegionMapDataList, planetId, regionId, locationId)))
    }

    /**
     * Checks run in order: target lookup, busy state (a toast plus a forced resync), then the
     * shell cost. The dialog opens only with a known cost.
     */
    private suspend fun showFindCharacterDialog(characterId: Long) {
        val target = findOnsiteTarget(characterId)
        if (target == null) {
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.request_failed_toast)))
            return
        }
        if (target.character.currentStarDream != null || target.character.starDreamEvent != null) {
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.planet_find_character_role_busy)))
            resyncCurrentRegion(true)
            return
        }
        val result = starDreamRepository.getOnsiteShellCost().first()
        val shellAmount = result.getOrNull()?.takeIf { it.isSuccess() }?.data?.shellAmount
        if (shellAmount == null) {
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.request_failed_toast)))
            return
        }
        sendEffect(CityEffect.ShowFindCharacterDialog(character = target.character, locationName = target.locationName, shellCost = shellAmount))
    }

    /**
     * Stores everything the switch and farewell steps need. The generating flag is released here
     * so a following switchOnsiteStarDream can claim it.
     */
    private fun enterOnsiteConflict(data: StarDreamOnsiteGenerateRsp, target: OnsiteTarget) {
        starDreamGenerating.set(false)
        onsiteCharacterId = target.character.id
        onsiteLocationId = target.locationId
        onsiteConflictDreamId = data.conflictDreamId ?: 0L
        onsiteNeedFarewell = data.needFarewell
        onsiteFarewellTitle = data.farewellDialogTitle
        onsiteFarewellSubtitle = data.farewellDialogSubtitle
        onsiteFarewellReasons = data.farewellReasonOptions
        // The conflicting names are joined with the separator shown; null gives an empty string.
        onsiteConflictCharacterNames = data.conflictCharacterNames?.joinToString("、") ?: ""
        updateState { copy(isStarDreamGenerating = false) }
        sendEffect(CityEffect.ShowOnsiteStarDreamConflictDialog(data.toConflictInfo()))
    }

    /**
     * Polls the opening every 2 s for up to 60 tries, about 2 minutes. Any status other than
     * success or failed, including a failed request, keeps polling; running out of tries shows the
     * timeout toast.
     */
    private suspend fun waitOnsiteOpeningReady(starDreamId: Long): Boolean {
        repeat(60) {
            delay(2_000)
            val result = starDreamRepository.getOpening(starDreamId).first()
            val data = result.getOrNull()?.data
            when (data?.status) {
                "success" -> return true
                "failed" -> {
                    sendEffect(CityEffect.ShowToast(data.failMessage ?: getStringRes(R.string.planet_find_character_generate_failed)))
                    return false
                }
            }
        }
        sendEffect(CityEffect.ShowToast(getStringRes(R.string.planet_find_character_opening_timeout)))
        return false
    }

    /**
     * Clears only the conflict and farewell data; onsiteCharacterId and onsiteLocationId keep
     * their last values.
     */
    private fun resetOnsiteState() {
        onsiteConflictDreamId = 0L
        onsiteNeedFarewell = false
        onsiteFarewellTitle = null
        onsiteFarewellSubtitle = null
        onsiteFarewellReasons = null
        onsiteConflictCharacterNames = ""
    }

    /**
     * A null or unknown location id clears both the location and character selection. Otherwise
     * the first character at that location with a running star dream is preferred, then the first
     * one there, then none.
     */
    private fun selectLocationCharacter(locations: List<PlanetLocation>, locationId: Long?) {
        if (locationId == null) {
            updateState { copy(mapSelectedLocationId = null, selectedCharacterId = null, mapSelectedCharacterName = null) }
            return
        }
        if (locations.any { it.id == locationId }) {
            val originalLocationCharacters = uiState.value.regionCharactersAll.filter { it.locationId == locationId }
            val firstCharacter = originalLocationCharacters.firstOrNull { it.currentStarDream != null } ?: originalLocationCharacters.firstOrNull()
            val firstCharacterId = firstCharacter?.id
            updateState { copy(mapSelectedLocationId = locationId, selectedCharacterId = firstCharacterId) }
            return
        }
        updateState { copy(mapSelectedLocationId = null, selectedCharacterId = null, mapSelectedCharacterName = null) }
    }

    /**
     * Checks whether entering the event collides with another star dream. On a conflict, the
     * context is stored for the switch step; otherwise the room is entered directly with whatever
     * ids came back.
     */
    private suspend fun enterOnsiteByConflictCheck(eventId: String) {
        val result = starDreamRepository.conflictCheck(eventId).first()
        val body = result.getOrElse { error ->
            sendEffect(CityEffect.ShowToast(error.message ?: getStringRes(R.string.request_failed_toast)))
            return
        }
        if (!body.isSuccess()) {
            handleOnsiteFailure(body.code, body.msg)
            return
        }
        val data = body.data
        if (data?.hasConflict == true) {
            starDreamGenerating.set(false)
            // The conflict id falls back to ongoingStarDreamId read as a number; for example, "42"
            // gives 42 and a non-numeric string gives 0.
            onsiteConflictDreamId = data.conflictDreamId ?: data.ongoingStarDreamId?.toLongOrNull() ?: 0L
            onsiteNeedFarewell = data.needFarewell
            onsiteFarewellReasons = data.farewellReasonOptions
            onsiteConflictCharacterNames = data.conflictCharacterNames?.joinToString("、") ?: ""
            updateState { copy(isStarDreamGenerating = false) }
            // If no conflict info can be built, no dialog is shown.
            sendEffect(CityEffect.ShowOnsiteStarDreamConflictDialog(data.toConflictInfo() ?: return))
            return
        }
        enterOnsiteStarDreamRoom(starDreamId = data?.starDreamId, sessionId = data?.sessionId, needGenerateOpening = data?.needGenerateOpening == true)
    }

    /**
     * A blank session id falls back to the current star dream's session. When an opening must be
     * generated, a missing or non-positive id, or a failed or timed-out poll, stops before
     * navigation.
     */
    private suspend fun enterOnsiteStarDreamRoom(starDreamId: Long?, sessionId: String?, needGenerateOpening: Boolean) {
        val targetSessionId = sessionId?.takeIf { it.isNotBlank() }
            ?: starDreamRepository.getCurrent().first().getOrNull()?.data?.sessionId
        if (targetSessionId.isNullOrBlank()) {
            sendEffect(CityEffect.ShowToast(getStringRes(R.string.request_failed_toast)))
            return
        }
        if (needGenerateOpening) {
            val openingDreamId = starDreamId?.takeIf { it > 0L } ?: return
            if (!waitOnsiteOpeningReady(openingDreamId)) return
        }
        updateState { copy(isStarDreamGenerating = false) }
        sendEffect(CityEffect.GotoStarDreamChat(targetSessionId))
    }

    /**
     * Code 1005 maps to the shell-insufficient effect; any other code, including null, shows the
     * message or the generate-failed text.
     */
    private fun handleOnsiteFailure(code: Int?, msg: String?) {
        if (code != 1005) {
            sendEffect(CityEffect.ShowToast(msg?.takeIf { it.isNotBlank() } ?: getStringRes(R.string.planet_find_character_generate_failed)))
            return
        }
        sendEffect(CityEffect.ShowShellInsufficient)
    }

    /**
     * Planets marked comingSoon, and planets already present, are skipped. The others are fetched
     * one after another, and a failed or empty response leaves that planet out.
     */
    private suspend fun fillMissingRegions(planets: List<PlanetSummary>, cachedPlanetRegions: List<PlanetRegionsEntry>): List<PlanetRegionsEntry> {
        val result = cachedPlanetRegions.associateBy { entry -> entry.planetId }.toMutableMap()
        planets.forEach { planet ->
            if (planet.comingSoon) return@forEach
            if (result[planet.id] == null) {
                val response = runCatching { cityRepository.listRegions(planet.id).first() }
                val regions = response.getOrNull()?.takeIf { it.isSuccess() }?.data ?: emptyList()
                if (regions.isNotEmpty()) result[planet.id] = PlanetRegionsEntry(planet.id, regions)
            }
        }
        return result.values.toList()
    }

    /**
     * Each intent runs in its own coroutine on viewModelScope, so a slow intent does not block
     * later ones and their state changes and effects can interleave.
     */
    fun handleIntent(intent: CityIntent) {
        viewModelScope.launch {
            when (intent) {
                is CityIntent.SwitchToolbarTab -> {
                    // Index 1 is the Role tab and any other index shows the City tab; only the
                    // Role tab triggers a reload.
                    val target = if (intent.index == 1) CityToolbarSubTab.Role else CityToolbarSubTab.City
                    updateState { copy(toolbarSubTab = target) }
                    if (intent.index == 1) {
                        reloadRoleCharacters()
                    }
                }
                is CityIntent.PlanetSelected -> loadPlanetsAndCityMap(preferredPlanetId = intent.planetId)
                is CityIntent.RegionSelected -> switchToRegion(intent.regionId)
                is CityIntent.CharacterFound -> handleRoleListFindCharacter(intent.character.id)
                is CityIntent.FindCharacterConfirmed -> {
                    // The character chosen on the map takes precedence over the one carried by the
                    // intent.
                    val characterId = uiState.value.selectedCharacterFromMap?.id ?: intent.character.id
                    startOnsiteStarDreamGenerate(characterId)
                }
                is CityIntent.FindCharacterStartFarewell -> switchOnsiteStarDream(intent.selectedReason)
                is CityIntent.IntelRequested -> showLocationIntel(intent.intelId)
                is CityIntent.IntelDismissed -> updateState { copy(isLocationIntelLoading = false, locationIntel = null) }
                is CityIntent.ExpandLocationsClicked -> updateState { copy(isMapRolePanelExpanded = true) }
                is CityIntent.LocationClicked -> selectLocationCharacter(uiState.value.locations, intent.location.id)
                is CityIntent.CharacterClicked -> selectCharacterOnMap(intent.character, intent.location.id)
                is CityIntent.RefreshRequested -> reloadRoleCharacters()
                is CityIntent.OpenRegionSelector -> sendEffect(CityEffect.GotoPlanet(uiState.value.currentPlanetId))
                is CityIntent.CloseRegionSelector -> updateState { copy(regionSelectorVisible = false) }
                is CityIntent.OpenChronicle -> sendEffect(CityEffect.GotoChronicle(uiState.value.currentPlanetId))
                is CityIntent.OpenStarDream -> sendEffect(CityEffect.GotoStarDreamScene(uiState.value.currentRegionId))
                is CityIntent.DismissPulsing -> {
                    updateState { copy(mapMarkerPinAnimDismissed = true) }
                    handleIntent11()
                }
                is CityIntent.RoleFilterGender -> reloadRoleCharacters(genderFilter = intent.gender)
                is CityIntent.RoleFilterByLocation -> reloadRoleCharacters(locationId = intent.locationId)
                is CityIntent.OpenRoleAppearance -> sendEffect(GotoRoleDetail(intent.characterId))
                is CityIntent.ClearOnsiteStarDreamConflict -> {
                    // Replacing the running star dream asks for a farewell reason first when the
                    // server wants one; keeping it drops the stored conflict.
                    if (!intent.replace) {
                        resetOnsiteState()
                    } else if (onsiteNeedFarewell && !onsiteFarewellReasons.isNullOrEmpty()) {
                        val options = ArrayList(onsiteFarewellReasons.orEmpty().map { FarewellOption(it.reasonCode, it.label) })
                        sendEffect(CityEffect.ShowOnsiteFarewellChoiceDialog(onsiteConflictCharacterNames, options, onsiteFarewellTitle, onsiteFarewellSubtitle))
                    } else {
                        switchOnsiteStarDream(null)
                    }
                }
                is CityIntent.ClearOnsiteFarewellDialog -> Unit
                is CityIntent.OpenStarDreamEvent -> sendEffect(CityEffect.OpenStarDreamSceneEffect(intent.eventId))
                is CityIntent.CharacterChatClicked -> {
                    // Only the click that switches the flag from false to true opens the chat;
                    // openCharacterPrivateChat2 releases it.
                    if (intent.character.id <= 0L) {
                        sendEffect(CityEffect.ShowToast(getStringRes(R.string.role_detail_character_invalid)))
                    } else if (isOpeningPrivateChat.compareAndSet(false, true)) {
                        updateState { copy(privateChatEntryLoadingMessage = getStringRes(R.string.chat_private_chat_entering)) }
                        openCharacterPrivateChat2(intent.character.id, intent.character.nickname)
                    }
                }
            }
        }
    }

    /**
     * Start-up fast path: renders the cached last planet and region, then fetches locations and
     * starts a cache-first character sync. If any piece is missing from the cache, it returns
     * without changes.
     */
    private suspend fun loadPlanetsAndCityMapFromLocalCache(cachedWorld: CityWorldCache?) {
        if (cachedWorld == null) return
        val lastPlanetId = cachedWorld.lastPlanetId ?: return
        val planetMapSessions = cachedWorld.planetMapSessions ?: emptyList()
        val planet = cachedWorld.planets.firstOrNull { it.id == lastPlanetId } ?: return
        val regions = cachedWorld.planetRegions.firstOrNull { it.planetId == lastPlanetId }?.regions ?: return
        val region = com.google.firebase.ParcelFutureUtils.selectRegion(regions, com.google.firebase.ParcelFutureUtils.findLastRegionId(planetMapSessions, lastPlanetId)) ?: return
        // Locations are emptied together with the region switch, so another region's markers are
        // not shown while the fetch runs.
        updateState { copy(currentPlanetId = planet.id, currentPlanetName = planet.name, currentRegionId = region.id, currentRegionName = region.name, currentMapUrl = region.regionMapImage, currentPlanetRegions = regions, locations = emptyList()) }

        val locationsResult = runCatching { cityRepository.listLocations(lastPlanetId, region.id).first() }
        val locations = (locationsResult.getOrNull()?.takeIf { it.isSuccess() }?.data ?: emptyList())
            .distinctBy { it.location.x to it.location.y }
        val selectedLocationId = com.google.firebase.ParcelFutureUtils.resolveLocationId(locations, com.google.firebase.ParcelFutureUtils.resolveRegionSelection(lastPlanetId, region.id, planetMapSessions))
        // An empty or failed fetch keeps the empty list and leaves the selection as it was.
        if (locations.isNotEmpty()) {
            updateState { copy(locations = locations) }
            selectLocationCharacter(locations, selectedLocationId)
        }
        viewModelScope.launch(Dispatchers.IO) {
            preloadRegionThumbnailImages(listOf(PlanetRegionsEntry(lastPlanetId, regions)))
        }
        // This sync starts before the network chain, so the later sync for the same region in
        // loadPlanetsAndCityMap is skipped while this one runs or for 5 seconds after it succeeds.
        launchSyncRegionCharacters(planetId = lastPlanetId, regionId = region.id, showLoading = true, locationId = selectedLocationId)
        if (uiState.value.toolbarSubTab == CityToolbarSubTab.Role) {
            reloadRoleCharacters(locationId = null)
        }
    }

}

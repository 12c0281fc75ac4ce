/*
 * Dispatches one CityIntent against a CityViewModel: it reads the state once on entry, then per
 * intent applies a CityReduce reducer through updateState, emits a CityEvent through sendEvent, or
 * hands off to a view-model method. Several branches apply an effect and then launch a coroutine
 * in viewModelScope that waits and applies the matching release effect, so timed flags clear after
 * invoke has returned. The map-location branch also reads and rewrites the world cache through
 * worldCacheRepository, which keeps a last location per planet and region. Opening a private chat
 * is guarded by the view model's privateChatOpening flag, so a second click is ignored while that
 * flag is set.
 */
package com.calnonia.yuliyuli.ui.city.tab

import androidx.lifecycle.viewModelScope
import com.calnonia.yuliyuli.R
import com.calnonia.yuliyuli.data.city.cache.CityWorldCache
import com.calnonia.yuliyuli.data.city.cache.PlanetMapSessionEntry
import com.calnonia.yuliyuli.data.city.cache.RegionLocationCacheEntry
import com.calnonia.yuliyuli.ui.widgets.dialog.FarewellOption
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.Utils as StringResolver

/** 处理单个 [CityIntent]：更新状态、发送事件，或调用 [CityViewModel] 的挂起方法。 */
internal class CityViewModelHandleIntent1(
    private val intent: CityIntent,
    private val viewModel: CityViewModel,
) {

    suspend operator fun invoke() {
        // This snapshot goes stale after any updateState call, so branches that read state after
        // updating it use stateFlow.value again.
        val state = viewModel.stateFlow.value
        when (intent) {
            is CityIntent.ReloadIntent -> {
                viewModel.sendEvent(
                    CityEvent.AutomaticallyAssociateTheRegion(
                        planetId = state.currentPlanetId,
                    ),
                )
            }

            is CityIntent.AddressListSelectPlanet -> {
                val planetId = intent.planetId
                // Non-positive ids and reselecting the current planet are ignored; for example,
                // picking planet 7 while already on 7 loads nothing.
                if (planetId > 0L && state.currentPlanetId != planetId) {
                    viewModel.loadPlanetsAndCityMap(planetId)
                }
            }

            is CityIntent.ContentViewStarDreamGoUseEffect -> {
                viewModel.sendEvent(
                    CityEvent.PaymentMethod(
                        optId = state.currentPlanetId,
                    ),
                )
            }

            is CityIntent.ClickRoleListRandomCharacterSkipChat -> {
                viewModel.sendEvent(
                    CityEvent.ArchiveClickAction(
                        regionId = state.currentRegionId,
                    ),
                )
            }

            is CityIntent.DismissMapOverlay -> {
                viewModel.updateState(
                    CityReduce.effectReduce(CityEffectType.DismissMapOverlay),
                )
            }

            is CityIntent.RegionSelected -> {
                viewModel.selectRegion(intent.regionId)
            }

            is CityIntent.ToolbarSubTabChanged -> {
                val sub = intent.tab
                val wasRole = sub == CityToolbarSubTab.Role
                val wasCity = sub == CityToolbarSubTab.City
                viewModel.updateState(CityReduce.toolbarSubTabChangedReduce(sub))
                // selectTab(3) is the same call the map popup branch below makes.
                if (wasRole) viewModel.selectTab(3)
                // 状态已在上面更新，这里重新读取最新值
                if (wasCity && viewModel.stateFlow.value.cityTabFreshAnimActive) {
                    viewModel.updateState(
                        CityReduce.effectReduce(CityEffectType.ConsumeCityTabFreshAnimPending),
                    )
                    viewModel.viewModelScope.launch {
                        // The hold is FRESH_ACTION_BLOCKING_MS minus FRESH_NOTIFY_MS, clamped at
                        // zero; for example, 1200 and 400 clear the animation after 800 ms, and a
                        // notify time longer than the blocking time clears it at once.
                        val holdMs = CityViewModel.FRESH_ACTION_BLOCKING_MS.toLong() -
                            CityViewModel.FRESH_NOTIFY_MS.toLong()
                        delay(holdMs.coerceAtLeast(0L))
                        viewModel.updateState(
                            CityReduce.effectReduce(CityEffectType.ClearCityTabFreshAnim),
                        )
                    }
                }
            }

            CityIntent.CloseScreenEffect -> {
                // The bottom-bar pop is suppressed for 500 ms after a close, and the release runs
                // in its own coroutine that invoke does not wait for.
                viewModel.updateState(
                    CityReduce.effectReduce(CityEffectType.SuppressBottomBarChallengePukPop),
                )
                viewModel.viewModelScope.launch {
                    delay(500L)
                    viewModel.updateState(
                        CityReduce.effectReduce(CityEffectType.ReleaseSuppressBottomBarChallengePukPop),
                    )
                }
            }

            CityIntent.MapPopupLocationIntelClicked -> {
                viewModel.selectTab(3)
            }

            is CityIntent.ChangeRoleGenderFilter -> {
                viewModel.applyRoleFilters(intent.gender, state.roleLocationFilterId)
            }

            is CityIntent.ApplyRoleFilters -> {
                viewModel.applyRoleFilters(intent.gender, intent.locationId)
            }

            is CityIntent.ChatEventCollector -> {
                val mapIdScan = intent.locationId
                // The pin is frozen only when the clicked location is the one already selected on
                // the map and its pin animation hasn't been dismissed; the bounce ends after
                // FRESH_ACTION_BLOCKING_MS.
                if (mapIdScan != null &&
                    mapIdScan == state.mapSelectedLocationId &&
                    !state.mapMarkerPinAnimDismissed
                ) {
                    viewModel.updateState(
                        CityReduce.effectReduce(CityEffectType.FreezeMapMarkerPinMiddleBounce),
                    )
                    viewModel.viewModelScope.launch {
                        val pinMs = CityViewModel.FRESH_ACTION_BLOCKING_MS.toLong()
                        delay(pinMs.coerceAtLeast(0L))
                        viewModel.updateState(
                            CityReduce.effectReduce(CityEffectType.EndMapMarkerPinMiddleBounce),
                        )
                    }
                }
                // State is read again because the freeze above may have replaced it. Without both
                // a current planet and a current region, neither the focus update nor the cache
                // write happens.
                val current = viewModel.stateFlow.value
                val pid = current.currentPlanetId
                val rid = current.currentRegionId
                if (pid != null && rid != null) {
                    // A missing cache starts from an empty CityWorldCache, and missing sessions
                    // start from an empty list.
                    val cache = viewModel.worldCacheRepository.loadCityWorldCache() ?: CityWorldCache()
                    val sessions = cache.planetMapSessions ?: emptyList()
                    if (mapIdScan != null) {
                        // 优先聚焦该地点上有星梦的角色，否则取第一个角色
                        val locationCharacters = viewModel.stateFlow.value.regionCharactersAll
                            .filter { it.locationId == mapIdScan }
                        // The character with a currentStarDream at this location is preferred,
                        // then the first character there, and null when nobody is at the location.
                        val focusCharacterId = (
                            locationCharacters.firstOrNull { it.currentStarDream != null }
                                ?: locationCharacters.firstOrNull()
                            )?.id
                        viewModel.updateState(
                            CityReduce.focusLocationCharacter(mapIdScan, focusCharacterId),
                        )
                        // The planet becomes lastPlanetId and the location is merged into its
                        // session by updatePlanetSessions. The return skips the clearing path
                        // below.
                        val updated = cache.copy(
                            lastPlanetId = pid,
                            planetMapSessions = com.google.firebase.ParcelFutureUtils.updatePlanetSessions(sessions, pid, rid, mapIdScan),
                        )
                        viewModel.worldCacheRepository.saveCityWorldCache(updated)
                        return
                    }
                    // A null locationId clears the selection: the state drops its selected
                    // location, and the cache stores a null location for this region.
                    viewModel.updateState(
                        CityReduce.effectReduce(CityEffectType.ClearSelectedLocation),
                    )
                    // 清除当前区域记录的地点，保留该星球其它区域的记录
                    val sessionsByPlanet = sessions.associateBy { it.planetId }.toMutableMap()
                    // If duplicate planet ids exist, associateBy keeps the last session for each.
                    // A planet with no session gets a new PlanetMapSessionEntry.
                    val entry = sessionsByPlanet[pid] ?: PlanetMapSessionEntry(pid)
                    val locations = entry.lastLocationByRegion
                        .filter { it.regionId != rid }
                        .toMutableList()
                    locations.add(RegionLocationCacheEntry(rid, null))
                    // An existing lastRegionId is kept, and otherwise this region becomes it. For
                    // example, entries [A→5, B→9] with rid B become [A→5, B→null]. Unlike the
                    // branch above, this path leaves lastPlanetId unchanged.
                    sessionsByPlanet[pid] = PlanetMapSessionEntry(pid, entry.lastRegionId ?: rid, locations)
                    viewModel.worldCacheRepository.saveCityWorldCache(
                        cache.copy(planetMapSessions = sessionsByPlanet.values.toList()),
                    )
                }
            }

            CityIntent.InitializeIntent -> {
                viewModel.updateState(
                    CityReduce.effectReduce(CityEffectType.ShowInitializeLoading),
                )
                // The loading effect is applied synchronously before runInitialize starts in
                // viewModelScope.
                viewModel.viewModelScope.launch {
                    runInitialize(viewModel)
                }
            }

            is CityIntent.CharacterCardClicked -> {
                val char = state.regionCharactersAll.find { it.id == intent.characterId }
                if (char != null) {
                    val locId = char.locationId
                    // An id that isn't found does nothing. A character without a location is only
                    // selected; one with a location goes through charClick together with that
                    // location id.
                    if (locId == null) {
                        viewModel.updateState(
                            CityReduce.updateSelectedCharacter(char),
                        )
                    } else {
                        viewModel.updateState(
                            CityReduce.charClick(char, locId),
                        )
                    }
                }
            }

            is CityIntent.ClickCharacterDetail -> {
                viewModel.sendEvent(
                    CityEvent.GotoRoleDetail(intent.characterId),
                )
            }

            is CityIntent.ClickCharacterChat -> {
                val clickedChar = state.regionCharactersAll.find { it.id == intent.characterId }
                // A character missing from the list gets an empty display name. The id check below
                // uses the intent's id, not the looked-up character.
                val displayName = clickedChar?.nickname ?: ""
                val cid = intent.characterId
                // Non-positive ids get a toast and are rejected before the guard flag is touched.
                if (cid <= 0L) {
                    viewModel.sendEvent(
                        CityEvent.ShowToast(StringResolver.getString(R.string.role_detail_character_invalid)),
                    )
                } else {
                    // compareAndSet lets only the first caller through while the flag is set, and
                    // later clicks return silently. Nothing in this class resets the flag.
                    if (!viewModel.privateChatOpening.compareAndSet(false, true)) {
                        return
                    }
                    viewModel.updateState(
                        CityReduce.effectReduce(CityEffectType.ShowPrivateChatOpeningMask),
                    )
                    viewModel.viewModelScope.launch {
                        openCharacterPrivateChatSession(viewModel, cid, displayName)
                    }
                }
            }

            is CityIntent.ClickRoleListFindCharacterAlt -> {
                val ch = state.regionCharactersAll.firstOrNull { it.id == intent.characterId }
                // evId is null when the character isn't found or has no current star dream; the
                // dialog event is sent either way.
                val evId = ch?.currentStarDream?.eventId
                viewModel.sendEvent(
                    CityEvent.ShowOnsiteFarewellChoiceDialog(evId),
                )
            }

            is CityIntent.ConfirmFindCharacter -> {
                viewModel.handleRoleListFindCharacter(intent.characterId)
            }

            is CityIntent.ListTransform -> {
                viewModel.sendEvent(
                    CityEvent.ShowOnsiteFarewellChoiceDialog(intent.eventId),
                )
            }

            CityIntent.ReloadSelectedStarDream -> {
                val starDreamId = state.selectedStarDreamId
                // Nothing happens when no star dream is selected.
                if (starDreamId != null) {
                    viewModel.reloadStarDream(starDreamId)
                }
            }

            is CityIntent.CommitRegionSelection -> {
                viewModel.handleFindCharacterOnLocation(intent.regionId)
            }

            CityIntent.DismissRoleOverlay -> {
                viewModel.updateState(
                    CityReduce.effectReduce(CityEffectType.DismissRoleOverlay),
                )
            }

            is CityIntent.GroupFieldEffect -> {
                viewModel.handleStarDreamSelected(intent.regionId)
            }

            CityIntent.DismissStarDreamConflict -> {
                viewModel.clearPendingStarDreamConflict()
            }

            CityIntent.StartNewOnsiteStarDreamFromConflict -> {
                // This proceeds only when all three pending values are set: a positive old star
                // dream id, a positive character id, and a non-blank location id.
                if (viewModel.pendingOldStarDreamId > 0L &&
                    viewModel.pendingCharacterId > 0L &&
                    !viewModel.pendingLocationId.isBlank()
                ) {
                    // When a farewell is required and at least one reason exists, the dialog is
                    // shown and the start waits for the user's choice. A null or empty reason list
                    // falls through and starts directly.
                    if (viewModel.pendingFarewellRequired) {
                        // 有可选告别理由时先让用户选择
                        val options = viewModel.pendingFarewellReasons
                            ?.map { FarewellOption(it.reasonCode, it.label) }
                            ?.takeIf { it.isNotEmpty() }
                        if (options != null) {
                            viewModel.sendEvent(
                                CityEvent.ShowFarewellReasonDialog(
                                    viewModel.pendingFarewellTitle,
                                    options,
                                    viewModel.pendingFarewellMessage,
                                    viewModel.pendingFarewellHint,
                                ),
                            )
                            return
                        }
                    }
                    // startNewOnsiteStarDream suspends, so it runs in viewModelScope and invoke
                    // returns at once.
                    viewModel.viewModelScope.launch {
                        viewModel.startNewOnsiteStarDream()
                    }
                    return
                }
                // Invalid pending values are logged and reported with a generic failure toast,
                // then cleared so no stale conflict remains.
                viewModel.logger.e(
                    "startNewOnsiteStarDreamFromConflict invalid pending: oldStarDreamId=" +
                        "${viewModel.pendingOldStarDreamId}, characterId=${viewModel.pendingCharacterId}" +
                        ", locationId=${viewModel.pendingLocationId}",
                )
                viewModel.sendEvent(
                    CityEvent.ShowToast(StringResolver.getString(R.string.request_failed_toast)),
                )
                viewModel.clearPendingStarDreamConflict()
            }

            is CityIntent.SelectOnsiteFarewellOption -> {
                viewModel.handleFarewellOption(intent.option.reasonCode)
            }
        }
    }
}

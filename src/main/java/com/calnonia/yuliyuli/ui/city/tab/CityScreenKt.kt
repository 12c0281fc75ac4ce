/*
 * Draws the city tab from a read-only CityState and reports each user action to the caller as a
 * CityIntent through sendIntent, so the screen changes only when a new state is passed back in.
 * CityScreen stacks its layers in one Box, in this order: the map, the location character strip,
 * the role list overlay, the region selector dialog, the toolbar, the right-side menu and the
 * location intel overlay. Two flags live only in this composable and are not part of CityState:
 * whether the character strip is open and whether the right menu is expanded. The menu flag is
 * reset each time the sub-tab changes. The private arrow toggle ignores repeat taps that arrive
 * within a short window.
 */
package com.calnonia.yuliyuli.ui.city.tab

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.DrawableRes
import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.city.tab.widgets.CityLocationIntelOverlay
import com.calnonia.yuliyuli.ui.city.tab.widgets.CityMap
import com.calnonia.yuliyuli.ui.city.tab.widgets.CityMenuEntry
import com.calnonia.yuliyuli.ui.city.tab.widgets.CityRegionCharacterStrip
import com.calnonia.yuliyuli.ui.city.tab.widgets.CityRegionSelector
import com.calnonia.yuliyuli.ui.city.tab.widgets.CityRoleListOverlay
import com.calnonia.yuliyuli.ui.city.tab.widgets.CityToolbar
import com.calnonia.yuliyuli.ui.widgets.view.paddingTopStableStatusBar
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Works out its visibility flags from state once per recomposition, then uses them to choose which
 * layers are composed at all.
 */
@Composable
fun CityScreen(
    state: CityState,
    sendIntent: (CityIntent) -> Unit,
) {
    val characters = state.regionCharactersAll
    val regionName = state.currentRegionName
    val isRoleTab = state.toolbarSubTab == CityToolbarSubTab.Role
    val showRegion = state.regionSelectorVisible
    // The intel overlay counts as visible while it is still loading, even before any intel data
    // has arrived.
    val showLocationIntel = state.locationIntel != null || state.isLocationIntelLoading
    // Tells the map to show its overlay look whenever any covering layer is up: the role tab, the
    // region selector or location intel.
    val isOverlay = isRoleTab || showRegion || showLocationIntel

    // ── 角色条展开状态 ──
    var showRolePanel by remember { mutableStateOf(false) }

    // ── 右侧菜单展开状态：只在「地图」子页签时展开，「人物」子页签时收起 ──
    // 切换子页签时按规则覆盖（only role → 收起，only map → 展开），
    // 但仍允许用户手动点击箭头展开/收起。
    var menuExpanded by remember { mutableStateOf(!isRoleTab) }
    // The effect is keyed on isRoleTab, so it runs only on the first composition and when the
    // sub-tab changes. A manual tap on the arrow therefore lasts until the next tab switch, and
    // then the rule overrides it again.
    LaunchedEffect(isRoleTab) {
        menuExpanded = !isRoleTab // role → false, map → true
    }

    // Children of a Box are drawn in the order they are declared, so this order sets the stacking.
    // Moving the intel overlay higher up the list would let the toolbar or menu draw over it.
    Box(modifier = Modifier.fillMaxSize()) {
        // ── 底图（最底层）：背景图铺满整个屏幕 ──
        CityMap(
            cityName = regionName,
            cityMapUrl = state.currentMapUrl,
            cityMapLocations = state.locations,
            showOverlay = isOverlay,
            selectedId = state.mapSelectedLocationId,
            currentStarDream = state.mapSelectedLocationId?.let { selectedLocationId ->
                val selectedCharacter = state.selectedCharacterId?.let { selectedId ->
                    state.regionCharactersAll.find { it.id == selectedId }
                }
                // A star dream is passed to the map only when the selected character stands at the
                // selected map location. It uses currentStarDream if there is one, and otherwise
                // builds one from starDreamEvent. The title is eventName if that is not blank,
                // then displayTitle, then an empty string; for example, an eventName of "  " falls
                // through to displayTitle.
                if (selectedCharacter != null && selectedCharacter.locationId == selectedLocationId) {
                    selectedCharacter.currentStarDream
                        ?: selectedCharacter.starDreamEvent?.let { event ->
                            com.calnonia.yuliyuli.data.roledetail.model.RoleCurrentStarDream(
                                eventId = event.eventId,
                                title = event.eventName?.takeIf { it.isNotBlank() }
                                    ?: event.displayTitle
                                    ?: "",
                                avatarUrls = event.avatarUrls,
                                backgroundImageUrl = event.backgroundImageUrl,
                            )
                        }
                } else {
                    // Covers both a missing selected character and a character at another
                    // location; with no selected location at all, the outer let also gives null.
                    null
                }
            },
            selected = state.findSelectableCharacter() != null,
            subtitle = state.findSelectableCharacter()?.avatarUrl?.trim().orEmpty(),
            onDetailClick = { markerId ->
                // A marker tap selects its location and opens the character strip for it.
                state.locations.firstOrNull { it.id == markerId.toLong() }?.let { sendIntent(CityIntent.LocationClicked(it)) }
                showRolePanel = true
            },
            onFilterChanged = { eventId -> eventId?.let { sendIntent(CityIntent.OpenStarDreamEvent(it)) } },
            onDismiss = { state.findSelectableCharacter()?.let { sendIntent(CityIntent.CharacterFound(it)) } },
            onLocationSelect = { sendIntent(CityIntent.IntelRequested(it.id)) },
            highlightSelected = !state.mapMarkerPinAnimDismissed,
            onClick = { sendIntent(CityIntent.DismissPulsing) },
        )

        // ── 要素角色条（地图子页签 + 展开时显示，位于底图之上、toolbar 之下） ──
        if (!isRoleTab && !showRegion && showRolePanel) {
            // A null characterFilterLocationId keeps every character; otherwise only characters
            // whose locationId matches are kept.
            val filteredByLocation = characters.filter { c ->
                state.characterFilterLocationId == null || c.locationId == state.characterFilterLocationId
            }
            // The strip appears only on the map sub-tab with the region selector closed, after a
            // marker tap has set showRolePanel. A character click sends CharacterClicked only if
            // the character's locationId is found in state.locations; otherwise the click does
            // nothing.
            CityRegionCharacterStrip(
                characters = filteredByLocation,
                expandedCharacterId = state.selectedCharacterId,
                onCharacterClick = { c -> state.locations.firstOrNull { it.id == c.locationId }?.let { sendIntent(CityIntent.CharacterClicked(c, it)) } },
                onDetailClick = { sendIntent(CityIntent.OpenRoleAppearance(it.id)) },
                onChatClick = { sendIntent(CityIntent.CharacterChatClicked(it)) },
                onContinueStarDreamClick = { sendIntent(CityIntent.OpenStarDreamEvent(it.eventId)) },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(1f)
                    .navigationBarsPadding()
                    .padding(bottom = 110.dp),
            )
        }

        // ── 人物（角色）叠加面板：处于「人物」子页签时在地图之上显示 ──
        if (isRoleTab && !showRegion) {
            // The role list is hidden while the region selector is open. Tapping a character and
            // tapping its dream both send the same CharacterFound intent.
            CityRoleListOverlay(
                characters = state.roleCharacters,
                planetRegions = state.locations,
                selectedGender = state.roleGenderFilter,
                selectedLocationId = state.roleLocationFilterId,
                isLoading = state.isRoleCharactersLoading,
                onGenderSelect = { sendIntent(CityIntent.RoleFilterGender(it)) },
                onLocationSelect = { locationId ->
                    sendIntent(CityIntent.RoleFilterByLocation(locationId))
                },
                onCharacterClick = { sendIntent(CityIntent.CharacterFound(it)) },
                onDreamClick = { sendIntent(CityIntent.CharacterFound(it)) },
                onCharacterDetailClick = { sendIntent(CityIntent.OpenRoleAppearance(it.id)) },
                modifier = Modifier.fillMaxSize(),
            )
        }

        // ── 区域选择弹窗（带蒙层，居中显示） ──
        if (showRegion) {
            // The scrim and the centered selector are sibling boxes. The centering box has no
            // click handler, so taps outside the selector reach the scrim, which closes the dialog
            // without a ripple.
            Box(
                modifier = Modifier.fillMaxSize(),
            ) {
                // 半透明蒙层：点击关闭
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.5f))
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { sendIntent(CityIntent.CloseRegionSelector) },
                )
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    // A missing currentRegionId is passed as 0L, so the selector receives a plain
                    // Long even before any region is known.
                    CityRegionSelector(
                        regions = state.currentPlanetRegions,
                        selectedRegionId = state.currentRegionId ?: 0L,
                        onSelectedRegionIdChange = { sendIntent(CityIntent.RegionSelected(it)) },
                    )
                }
            }
        }

        // ── 顶部工具栏 ──
        CityToolbar(
            planetName = state.currentPlanetName,
            cityName = regionName,
            label = state.currentTime,
            iconUrl = state.weatherIconSvgUrl,
            selectedSubTab = state.toolbarSubTab,
            onClickChoosePlanet = { sendIntent(CityIntent.OpenRegionSelector) },
            onSelectedTabChanged = { sendIntent(CityIntent.SwitchToolbarTab(it.ordinal)) },
        )

        // ── 右侧功能入口（纵向，「编年史」/「观星梦」+ 箭头） ──
        Column(
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.TopEnd)
                .paddingTopStableStatusBar(11.5f),
            verticalArrangement = Arrangement.spacedBy(1.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // 展开时才显示「编年史」/「观星梦」两个按钮行
            if (menuExpanded) {
                // The chronicle and star dream entries are only composed while menuExpanded is
                // true; collapsing the menu removes them, leaving just the arrow.
                CityMenuEntry(
                    name = stringResource(StringResources.planet_entry_chronicle),
                    iconRes = DrawableRes.planet_ic_chronicle,
                    onClick = { sendIntent(CityIntent.OpenChronicle) },
                )
                CityMenuEntry(
                    name = stringResource(StringResources.planet_entry_star_dream),
                    iconRes = DrawableRes.planet_ic_start_dream,
                    onClick = { sendIntent(CityIntent.OpenStarDream) },
                )
            }
            // 菜单展开/收起切换箭头
            CityRightMenuToggle(
                expanded = menuExpanded,
                onClick = { menuExpanded = !menuExpanded },
            )
        }

        // ── 地点信息浮层 ──
        // 叠加在整个城市页面之上，仅在有 locationIntel 或正在加载时呈现。
        if (showLocationIntel) {
            CityLocationIntelOverlay(
                intelUi = state.locationIntel,
                loading = state.isLocationIntelLoading,
                onDismiss = { sendIntent(CityIntent.IntelDismissed) },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

/**
 * Shows the arrow for the right menu: the collapse image when the menu is expanded and the expand
 * image when it is collapsed. It reports taps through onClick but ignores further taps for 500 ms
 * after each accepted one, and it draws no ripple. The caller owns the expanded flag; this
 * composable only tracks the tap gate.
 */
@Composable
private fun CityRightMenuToggle(
    expanded: Boolean,
    onClick: () -> Unit,
) {
    // 箭头素材：展开态用 collapse 箭头，折叠态用 expand 箭头。
    val arrowRes = if (expanded) {
        DrawableRes.home_ic_right_menu_collapse
    } else {
        DrawableRes.home_ic_right_menu_expand
    }
    Box(
        modifier = Modifier.size(67.dp, 45.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        // 无水波纹点击，500ms 内只响应一次
        val clickEnabled = remember { AtomicBoolean(true) }
        // The scope and the flag are remembered, so they survive recompositions. The delayed
        // re-enable runs on the main dispatcher, outside the click handler.
        val clickScope = remember { CoroutineScope(Dispatchers.Main) }
        val interactionSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(arrowRes),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .size(38.dp, 34.3.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                ) {
                    // getAndSet reads the old value and clears the flag in one step, so only a tap
                    // that finds it true gets through. For example, taps at 0 ms and 200 ms toggle
                    // once, while a third tap at 600 ms toggles again.
                    if (clickEnabled.getAndSet(false)) {
                        onClick()
                        clickScope.launch {
                            delay(500L)
                            // Opens the gate again once the 500 ms delay has passed; until then
                            // every tap is ignored.
                            clickEnabled.set(true)
                        }
                    }
                },
        )
    }
}

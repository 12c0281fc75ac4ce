package com.calnonia.yuliyuli.ui.city.planet

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.widgets.view.PageState

import mvi.ViewState

import resources.stringResourceValue

/**
 * 功能描述：星球页视图状态。
 */
data class PlanetState(
    /** 数据用途：页面级展示状态。 */
    val pageState: PageState = PageState.LOADING,
    /** 数据用途：页面级错误提示。 */
    val errorHint: String = stringResourceValue(StringResources.page_state_default_error_hint),
    /** 数据用途：星球列表样式数据。 */
    val planets: List<SwitchPlanetUiItem> = emptyList(),
    /** 数据用途：区域列表样式数据。 */
    val regions: List<RegionUiItem> = emptyList(),
    /** 数据用途：当前区域列表所属的星球。 */
    val regionsPlanetId: Long? = null,
    /** 数据用途：当前选中的星球 ID。 */
    val selectedPlanetId: Long? = null,
    /** 数据用途：当前选中的区域 ID。 */
    val selectedRegionId: Long? = null,
    /** 数据用途：当前展示的星球名称。 */
    val currentPlanetName: String = stringResourceValue(StringResources.planet_name_default_unknown),
    /** 数据用途：当前展示的星球英文名称。 */
    val currentPlanetEnglishName: String = "",
    /** 数据用途：当前展示的区域名称。 */
    val currentRegionName: String = stringResourceValue(StringResources.planet_tab_city_district_default),
    /** 数据用途：当前展示的区域英文名称。 */
    val currentRegionEnglishName: String = "",
    /** 数据用途：当前展示的星球内容页面。 */
    val contentPage: PlanetContentPage = PlanetContentPage.Destination,
) : ViewState

package com.calnonia.yuliyuli.ui.city.planet

import com.calnonia.yuliyuli.StringResources
import com.calnonia.yuliyuli.ui.widgets.view.PageState

import mvi.ViewState

import app.util.Utils.getString as stringResourceValue
import com.calnonia.yuliyuli.data.bean.PlanetRegion
import com.calnonia.yuliyuli.data.bean.PlanetSummary

/**
 * 功能描述：星球页视图状态。
 */
data class PlanetState(
    /** 数据用途：页面级展示状态。 */
    val pageState: PageState = PageState.LOADING,
    /** 数据用途：页面级错误提示。 */
    val errorHint: String = stringResourceValue(StringResources.page_state_default_error_hint),
    /** 数据用途：星球列表样式数据。 */
    val planets: List<PlanetSummary> = emptyList(),
    /** 数据用途：区域列表样式数据。 */
    val regions: List<PlanetRegion> = emptyList(),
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
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val isConfirmingPlanet: Boolean = false,
    val selectedPlanetSnapshot: PlanetSummary? = null,
    val pendingRegionPlanetId: Long? = null,
    val pendingPlanetTitle: String? = null,
    val pendingRegions: List<PlanetRegion> = emptyList(),
    val pendingSelectedRegionId: Long? = null,
    val isSelectRegionPageVisible: Boolean = false,
) : ViewState

/*
 * Reducer that updates the filter location, selected character and map location in one copy.
 */
package com.calnonia.yuliyuli.ui.city.tab


/**
 * 同时更新角色筛选地点、选中角色与地图选中地点的状态变换。
 */
class CityStateTransform(
    private val locationId: Long?,
    private val selectedId: Long?,
) : Function1<CityState, CityState> {
    override fun invoke(state: CityState): CityState {
        // Both location fields receive the same id, so a null locationId also clears the map
        // selection.
        return state.copy(
            characterFilterLocationId = locationId,
            selectedCharacterId = selectedId,
            mapSelectedLocationId = locationId
        )
    }
}

/*
 * Emits one state update before fetching the region's characters, then emits a sync reducer built
 * from the result with the same filter values, and toasts if the fetch failed.
 */
package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.StringResources
import kotlinx.coroutines.flow.r
import app.util.Utils

internal suspend fun CityViewModel.refreshRoleCharacters1(planetId: Long, regionId: Long, filterIndex: Int, filterRelatedUid: Long?) {
            emitState(
                androidx.compose.foundation.lazy.n0_2(filterIndex, filterRelatedUid, 4),
            )
            val result = cityRepo.fetchRegionCharacters(planetId = planetId, regionId = regionId).r()
            emitState(
                RegionCharactersSyncReducer(planetId, regionId, result, this, filterIndex, filterRelatedUid)
            )
            result.onFailure {
                // Falls back to the generic request failed text when the failure carries no
                // message.
                val msg =
                    it.message ?: Utils.getFormattedString(StringResources.request_failed_toast)
                emit(CityEvent.ShowToast(msg))
            }
}

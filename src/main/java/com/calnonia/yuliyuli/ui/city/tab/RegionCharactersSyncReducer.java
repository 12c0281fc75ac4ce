/*
 * State reducer run after a region characters request finishes. It takes the current CityState and
 * always returns a copy of it. Only when the state still points at the planet and region the
 * request was made for, and the stored result is a successful ApiResponse, are the filtered
 * characters written in and the pending popup resolved. In every other case, the state is copied
 * with the 1073217535 mask, so a result for another planet or region never fills the character
 * lists.
 */
package com.calnonia.yuliyuli.ui.city.tab;

import java.util.List;

import com.calnonia.yuliyuli.core.repository.ApiResponse;

import kotlin.Result;
import kotlin.collections.EmptyList;

public final class RegionCharactersSyncReducer implements kotlin.jvm.functions.Function1 {
    public final long $planetId;
    public final long $regionId;
    /**
     * Holds either an ApiResponse or a kotlin Result.Failure from the request.
     */
    public final Object $result;
    public final CityViewModel $this_fetchRegionCharactersBounded;
    /**
     * Passed with the filtered list to CityViewModel.resolvePopupCharacter to pick the popup
     * character.
     */
    public final int $this_tryResolvePendingPopupAfterCharactersSynced$inlined;
    public final Long $this_tryResolvePendingPopupRestart$inlined;

    public RegionCharactersSyncReducer(long j, long j2, Object obj, CityViewModel cityViewModel, int i, Long l) {
        this.$planetId = j;
        this.$regionId = j2;
        this.$result = obj;
        this.$this_fetchRegionCharactersBounded = cityViewModel;
        this.$this_tryResolvePendingPopupAfterCharactersSynced$inlined = i;
        this.$this_tryResolvePendingPopupRestart$inlined = l;
    }

    @Override
    public final Object invoke(Object obj) {
        CityState cityState = (CityState) obj;
        Long l = cityState.currentPlanetId;
        // A null currentPlanetId or currentRegionId counts as a mismatch and reaches the final
        // fallback copy.
        if (l != null && l.longValue() == this.$planetId) {
            Long l2 = cityState.currentRegionId;
            if (l2 != null && l2.longValue() == this.$regionId) {
                Object obj2 = this.$result;
                // A Result.Failure becomes null here, so a failed request takes the same path as
                // an unsuccessful response.
                ApiResponse apiResponse = (ApiResponse) (obj2 instanceof Result.Failure ? null : obj2);
                boolean z = false;
                if (apiResponse != null && apiResponse.isSuccess()) {
                    z = true;
                }
                if (z) {
                    ApiResponse apiResponse2 = (ApiResponse) obj2;
                    List list = (List) apiResponse2.data;
                    // A successful response with null data is treated as an empty list, so the
                    // character lists are set to empty rather than left unchanged.
                    if (list == null) {
                        list = EmptyList.INSTANCE;
                    }
                    this.$this_fetchRegionCharactersBounded.getClass();
                    // The getClass call throws NullPointerException if the captured view model is
                    // null; filterCharacters itself is static.
                    List filtered = CityViewModel.filterCharacters(list);
                    // The filtered list fills two list slots of the copy, along with a true flag
                    // and the resolved popup character. The result is then passed to
                    // tryResolvePendingPopupAfterCharactersSynced, which returns the final state.
                    return CityViewModel.tryResolvePendingPopupAfterCharactersSynced(CityState.copy$default(cityState, null, null, null, null, null, null, null, null, null, null, null, false, filtered, filtered, true, CityViewModel.resolvePopupCharacter(filtered, this.$this_tryResolvePendingPopupAfterCharactersSynced$inlined, this.$this_tryResolvePendingPopupRestart$inlined), 0, null, false, null, null, null, false, false, false, null, null, null, false, 1073094655));
                }
                // Reached when the response was a failure or not successful. It uses the same mask
                // as the mismatch case below.
                return CityState.copy$default(cityState, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, 0, null, false, null, null, null, false, false, false, null, null, null, false, 1073217535);
            }
        }
        return CityState.copy$default(cityState, null, null, null, null, null, null, null, null, null, null, null, false, null, null, false, null, 0, null, false, null, null, null, false, false, false, null, null, null, false, 1073217535);
    }
}

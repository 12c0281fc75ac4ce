/*
 * Runs one region character sync for a key. On success it records that key and the current time as
 * the last completed sync. Whether the sync succeeds, fails or throws, it clears
 * regionCharactersSyncingKey, but only while that field still equals this key, so an older run
 * finishing late can't clear a newer run's key.
 */
package com.calnonia.yuliyuli.ui.city.tab

/** 同步区域角色：成功时记录同步键与时间，结束后清除进行中的同步键。 */
internal class CityViewModelLaunchSyncRegionCharacters1(
    private val viewModel: CityViewModel,
    private val planetId: Long,
    private val regionId: Long,
    private val forceRefresh: Boolean,
    private val locationId: Long?,
    private val key: RegionCharactersSyncKey,
) {

    suspend operator fun invoke() {
        try {
            val success = viewModel.syncRegionCharacters(
                planetId = planetId,
                regionId = regionId,
                forceRefresh = forceRefresh,
                locationId = locationId,
            )
            if (success) {
                viewModel.regionCharactersSyncKey = key
                viewModel.regionCharactersSyncedAt = System.currentTimeMillis()
            }
            if (viewModel.regionCharactersSyncingKey == key) {
                viewModel.regionCharactersSyncingKey = null
            }
        } catch (throwable: Throwable) {
            // Exceptions, including cancellation, clear the matching key before being rethrown, so
            // a failed run doesn't leave the key set.
            if (viewModel.regionCharactersSyncingKey == key) {
                viewModel.regionCharactersSyncingKey = null
            }
            throw throwable
        }
    }
}

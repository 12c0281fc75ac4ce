/*
 * Looks up the clicked region among the world's fetched regions and builds its cached state,
 * carrying the earlier location selection through.
 */
package com.calnonia.yuliyuli.data.city.repository

internal suspend fun CityRepositoryImpl.runFunctionResolveRegionByClick(
    worldId: Long,
    regionId: Long,
    lastSelectedLocationId: Long?,
): Result<CityRegionCacheState> = suspendRunCatching {
    val worldRegions = listRegions(worldId).getOrThrow()
    // associateBy keeps the last region when ids repeat, and an unknown id throws with both ids in
    // the message.
    val clickedRegion = worldRegions.associateBy { it.id }[regionId]
        ?: throw IllegalStateException("Region $regionId was not found in world $worldId.")

    clickedRegion.toCachedRegionState(
        worldId = worldId,
        previousLastSelectedLocationId = lastSelectedLocationId,
    )
}

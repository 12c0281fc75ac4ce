/*
 * Stores the map-marker pin animation as dismissed, which initGuides reads back.
 */
package com.calnonia.yuliyuli.ui.city.tab

internal suspend fun CityViewModel.handleIntent11() {
                dataStoreManager.putBoolean("guide_map_marker_pin_anim_dismissed", true)
            }

/*
 * Writes the same pin-animation dismissal key as handleIntent11, setting it true.
 */
package com.calnonia.yuliyuli.ui.city.tab

internal suspend fun CityViewModel.handleIntent15() {
                dataStoreManager.putBoolean("guide_map_marker_pin_anim_dismissed", true)
            }

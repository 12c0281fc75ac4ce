/*
 * Reads two guide flags once each, taking the first emitted value, and copies them into the view
 * state, inverting the fresh-animation flag.
 */
package com.calnonia.yuliyuli.ui.city.tab

import kotlinx.coroutines.flow.first

internal suspend fun CityViewModel.initGuides() {
                val mapPinAnimDismissed = dataStoreManager.getBoolean("guide_map_marker_pin_anim_dismissed", false).first()
                // An unset key defaults to false, so the fresh animation starts active.
                val freshFirstAnimDismissed = dataStoreManager.getBoolean("guide_city_tab_fresh_first_anim_dismissed", false).first()
                updateState {
                    copy(

                        mapMarkerPinAnimDismissed = mapPinAnimDismissed, cityTabFreshAnimActive = !freshFirstAnimDismissed,
                    )
                }
            }

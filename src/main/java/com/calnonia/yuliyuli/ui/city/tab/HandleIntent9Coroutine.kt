/*
 * Writes the same fresh-animation dismissal key as handleIntent7, setting it true.
 */
package com.calnonia.yuliyuli.ui.city.tab

internal suspend fun CityViewModel.handleIntent9() {
                dataStoreManager.putBoolean("guide_city_tab_fresh_first_anim_dismissed", true)
            }

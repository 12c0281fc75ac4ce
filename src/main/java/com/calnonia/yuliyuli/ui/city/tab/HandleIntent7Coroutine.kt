/*
 * Marks the fresh-first animation dismissed, so initGuides later turns cityTabFreshAnimActive off.
 */
package com.calnonia.yuliyuli.ui.city.tab

internal suspend fun CityViewModel.handleIntent7() {
                dataStoreManager.putBoolean("guide_city_tab_fresh_first_anim_dismissed", true)
            }

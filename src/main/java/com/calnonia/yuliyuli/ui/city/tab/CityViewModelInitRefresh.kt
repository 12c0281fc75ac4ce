/*
 * Delegates to refreshPlanets with null and suspends until it returns.
 */
package com.calnonia.yuliyuli.ui.city.tab

internal suspend fun CityViewModel.initRefresh() {
                refreshPlanets(null)
            }

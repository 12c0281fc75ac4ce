/*
 * Always throws NullPointerException, so callers fail unless they catch it.
 */
package com.calnonia.yuliyuli.ui.city.tab

internal suspend fun CityViewModel.handleIntent2() {
                throw NullPointerException()
            }

/*
 * Pairs a region character with the id and name of its location.
 */
package com.calnonia.yuliyuli.ui.city.tab

import com.calnonia.yuliyuli.data.bean.RegionCharacter

data class OnsiteTarget(val character: RegionCharacter, val locationId: String, val locationName: String)

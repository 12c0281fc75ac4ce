/*
 * Event asking to filter the role list by gender code and optional location.
 */
package com.calnonia.yuliyuli.ui.city.tab

data class ApplyRoleFilters(val gender: Int, val locationId: Long?) : CityTabEvent2()

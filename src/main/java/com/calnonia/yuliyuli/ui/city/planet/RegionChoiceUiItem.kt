/*
 * Holds the display fields for one region option, along with its enabled and default flags.
 */
package com.calnonia.yuliyuli.ui.city.planet

data class RegionChoiceUiItem(
  val key: String,
  val id: Long,
  val number: String?,
  val name: String,
  val englishName: String,
  val description: String,
  val thumbnailUrl: String,
  val enabled: Boolean,
  val isDefault: Boolean,
)

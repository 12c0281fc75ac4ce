package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.runtime.MutableState

// Applies the given filter selection only while the overlay is visible.
private suspend fun syncRoleFilterSelection(
    gender: Int,
    locationId: Long?,
    visibleKey: MutableState<Boolean>,
    selectedGenderKey: MutableState<Int?>,
    selectedLocationIdKey: MutableState<Long?>,
) {
    // When the overlay is hidden, both selection keys keep their previous values and nothing is
    // written.
    if (visibleKey.value) {
        selectedGenderKey.value = gender
        selectedLocationIdKey.value = locationId
    }
}

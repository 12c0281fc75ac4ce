/*
 * Renders four fixed-width gender filter chips, each tied to an integer code, and reports the
 * tapped code through onGenderSelect.
 */
package com.calnonia.yuliyuli.ui.city.tab.widgets

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calnonia.yuliyuli.StringResources

/**
 * A chip shows as selected only when selectedGender is -1, 1, 2 or 0. Any other value leaves all
 * four chips unselected.
 */
private class RoleFilterRowContent(
    private val selectedGender: Int,
    private val onGenderSelect: (Int) -> Unit
) : @Composable FlowRowScope.() -> Unit {
    @Composable
    override fun invoke(flowRowScope: FlowRowScope) {
        // Code -1 means no gender filter. Its chip comes first even though -1 is the lowest code.
        showDrawerChip(
            label = stringResource(StringResources.city_role_filter_all),
            selected = selectedGender == -1,
            onClick = { onGenderSelect(-1) },
            modifier = Modifier.width(91.dp)
        )
        showDrawerChip(
            label = stringResource(StringResources.city_role_filter_male),
            selected = selectedGender == 1,
            onClick = { onGenderSelect(1) },
            modifier = Modifier.width(91.dp)
        )
        showDrawerChip(
            label = stringResource(StringResources.city_role_filter_female),
            selected = selectedGender == 2,
            onClick = { onGenderSelect(2) },
            modifier = Modifier.width(91.dp)
        )
        // Code 0 is placed last, after codes 1 and 2, so the order on screen does not follow the
        // order of the numbers.
        showDrawerChip(
            label = stringResource(StringResources.city_role_filter_other),
            selected = selectedGender == 0,
            onClick = { onGenderSelect(0) },
            modifier = Modifier.width(91.dp)
        )
    }
}

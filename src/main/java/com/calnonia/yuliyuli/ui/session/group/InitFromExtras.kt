/*
 * UI effect carrying a field type, its starting value and the edit mode flag.
 */
package com.calnonia.yuliyuli.ui.session.group

data class InitFromExtras(
    val type: GroupFieldType,
    val initialValue: String?,
    val isEditMode: Boolean,
) : GroupUiEffect()

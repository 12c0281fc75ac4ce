/*
 * UI effect carrying a changed text value.
 */
package com.calnonia.yuliyuli.ui.session.group

data class TextChanged(val value: String) : GroupUiEffect()

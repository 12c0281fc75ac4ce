/*
 * One parsed result page: API status, untyped items, more-available flag, optional error.
 */
package com.calnonia.yuliyuli.ui.stardream.scene

data class ParsedPage(
    val apiOk: Boolean,
    val list: List<*>,
    val hasMore: Boolean,
    val errorMessage: String?,
)

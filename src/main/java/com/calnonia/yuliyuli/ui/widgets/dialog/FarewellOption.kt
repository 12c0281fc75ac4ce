/*
 * One farewell choice: id is reported on tap, text is displayed.
 */
package com.calnonia.yuliyuli.ui.widgets.dialog

data class FarewellOption(val id: String, val text: String)

/*
 * Profile-edit event that asks for a toast; success stays null unless it is given.
 */
package com.calnonia.yuliyuli.ui.profile.edit

data class ShowToastString(
    val content: String,
    val success: Boolean? = null
) : ProfileEditEvent()

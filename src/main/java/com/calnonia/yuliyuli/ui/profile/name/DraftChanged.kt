/*
 * Edit intent that carries a single string value to the name editor's view model.
 */
package com.calnonia.yuliyuli.ui.profile.name

data class DraftChanged(val value: String) : ProfileNameEditIntent()

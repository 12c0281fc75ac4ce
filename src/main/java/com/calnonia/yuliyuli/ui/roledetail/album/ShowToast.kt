/*
 * An event carrying an already formatted message to show as a toast.
 */
package com.calnonia.yuliyuli.ui.roledetail.album

data class ShowToast(val message: String) : RoleAlbumBase()

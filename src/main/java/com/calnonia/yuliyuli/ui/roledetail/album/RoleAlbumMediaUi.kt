/*
 * Holds one album entry for the grid; stableKey also deduplicates merged pages.
 */
package com.calnonia.yuliyuli.ui.roledetail.album

data class RoleAlbumMediaUi(
    val stableKey: String,
    val resourceType: Int,
    val previewUrl: String,
    val mediaUrl: String,
)

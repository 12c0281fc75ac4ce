/*
 * Declares the album screen's actions and effects as singleton objects. It also maps a
 * RoleDetailAlbumItem to the grid's RoleAlbumMediaUi, preferring the resource fields over the
 * photo ones.
 */
package com.calnonia.yuliyuli.ui.roledetail.album

import com.calnonia.yuliyuli.data.roledetail.model.RoleDetailAlbumItem

/** Album screen actions (RoleAlbumScreen -> RoleAlbumViewModel.handleIntent). */
abstract class RoleAlbumAction : RoleAlbumPlaceholder() {
    /** The grid reached its end. */
    object LoadMore : RoleAlbumAction()

    object Back : RoleAlbumAction()
}

/** Album screen effects besides ShowToast. */
abstract class RoleAlbumEffect : RoleAlbumBase() {
    object Finish : RoleAlbumEffect()
}

/** An album entry as the grid shows it; index keys entries without a URL. */
internal fun RoleDetailAlbumItem.toUiModel(index: Int): RoleAlbumMediaUi {
    // resourceUrl is used before photoUrl. If both are null or blank, the key falls back to the
    // index, e.g. index 3 gives album_3. A null resourceType becomes 1.
    val mediaUrl = (resourceUrl ?: photoUrl).orEmpty()
    return RoleAlbumMediaUi(
        stableKey = mediaUrl.ifBlank { "album_$index" },
        resourceType = resourceType ?: 1,
        previewUrl = (resourcePreviewUrl ?: thumbUrl).orEmpty(),
        mediaUrl = mediaUrl,
    )
}

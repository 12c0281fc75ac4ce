/*
 * Carries the character id and preloaded album page that start the album screen; toString prints
 * both.
 */
package com.calnonia.yuliyuli.ui.roledetail.album

import com.calnonia.yuliyuli.data.roledetail.model.RoleAlbumPageBootstrap

data class InitIntent(
    val characterId: String,
    val bootstrap: RoleAlbumPageBootstrap,
) : RoleAlbumPlaceholder() {

    override fun toString(): String = "Init(characterId=$characterId, bootstrap=$bootstrap)"
}

package com.calnonia.yuliyuli.ui.roledetail.album;

/**
 * Abstract class with no members, so it cannot be instantiated directly.
 */
public abstract class RoleAlbumPlaceholder {
}
